package unnamed;

/** The listener an EventSink hands on; no file calls a member of it. */
public interface OnPreferenceActionListener {
}

package unnamed;

/** A listener role ModeDispatcher and WidgetStackHandler take on; no member of it is called. */
public interface Listener4 {
}

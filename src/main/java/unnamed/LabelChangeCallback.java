package unnamed;

/** Told when an app label row is inserted, updated or deleted. */
public interface LabelChangeCallback {
    void onLabelInserted(AppLabel label);

    void onLabelUpdated(AppLabel label);

    void onLabelDeleted(AppLabel label);
}

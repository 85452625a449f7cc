package unnamed;

/** Told when an app label row is inserted, updated or deleted. */
public interface LabelChangeCallback {
    void onLabelInserted(LauncherAppItem label);

    void onLabelUpdated(LauncherAppItem label);

    void onLabelDeleted(LauncherAppItem label);
}

package unnamed;

/** Told when an app label row is inserted, updated or deleted. */
public interface LabelChangeCallback extends ResultCallback2 {
    // AppLabelRepository.applyChange: onShow gets the old row (deleted), onHide the new (inserted).
    default void onShow(LauncherAppItem item) { onLabelDeleted(item); }

    default void onHide(LauncherAppItem item) { onLabelInserted(item); }

    default void onChange(LauncherAppItem item) { onLabelUpdated(item); }

    void onLabelInserted(LauncherAppItem label);

    void onLabelUpdated(LauncherAppItem label);

    void onLabelDeleted(LauncherAppItem label);
}

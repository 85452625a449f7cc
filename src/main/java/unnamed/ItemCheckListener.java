package unnamed;

/**
 * Told when an app entry's check box changes.
 */
public interface ItemCheckListener {
    void onItemChecked(AppEntry2 entry, boolean checked);
}

package unnamed;

/**
 * A launcher item as the drawer, the search and the item popups see it (LauncherItemEntity is one):
 * who it belongs to, what it opens, how it is labelled and ranked, and its enabled, hidden and
 * locked states.
 */
public interface AppInfo {
    long getUserId();

    int getItemType();

    String getPackageName();

    void setEnabled(boolean enabled);

    String getPackageLabel();

    /** The key the item is stored and looked up under. */
    String getDataKey();

    boolean isEnabled();

    long getId();

    void setRank(int rank);

    boolean isHidden();

    String getDisplayLabel();

    /** The flattened component name. */
    String getComponentString();

    int getRank();

    boolean isLocked();
}

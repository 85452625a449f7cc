package unnamed;

/**
 * Told when the category tabs of the drawer change their layout.
 */
public interface TabsStateListener {
    void onTabsLayoutChanged();
}

package unnamed;

/**
 * Told when a tab is selected and when the selected tab loses its selection.
 */
public interface TabListener {
    void onTabSelected(TabSelectedEvent event);

    void onTabUnselected();
}

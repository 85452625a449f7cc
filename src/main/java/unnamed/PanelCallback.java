package unnamed;

/**
 * The callback IconLabelUtils.showCategoryPanel hands on with the panel (a StateHolder of kind 1
 * from the search results' move-to-category action); it gets the category picked in the panel.
 */
public interface PanelCallback {
    void onValue(AppCategory category);
}

package unnamed;

/**
 * The callback IconLabelUtils.showCategoryPanel hands on with the panel (a StateHolder of kind 1
 * from the search results' move-to-category action). No member of it is called.
 */
public interface PanelCallback {
}

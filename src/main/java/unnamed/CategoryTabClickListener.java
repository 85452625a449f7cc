package unnamed;

/**
 * A tap on a category tab of the drawer: the drawer shows that category's page.
 */
public final class CategoryTabClickListener implements OnCategoryTabClickListener {
    public final int kind;
    public final AppsListController controller;

    public CategoryTabClickListener(int kind, AppsListController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onCategoryTabClick(int categoryId) {
        if (controller.currentPageId == categoryId) {
            return;
        }
        controller.currentPageId = categoryId;
        controller.updateLayoutState();
        controller.applyFilter(true);
    }
}

package unnamed;

/**
 * Reports the category page's list actions (a drag that reordered the rows, a category made in
 * the create dialog, a category renamed in the edit dialog) back to the page.
 */
public final class CategoryActionCallback implements Runnable {
    public final CategoryManagePage page;

    public CategoryActionCallback(CategoryManagePage page) {
        this.page = page;
    }

    /** A category made in the create dialog joins the page's list. */
    public final void onCreated(AppCategory category) {
        page.categories.add(category);
        page.refreshList();
    }

    /** A category renamed in the edit dialog: the page's list shows its new title. */
    @Override
    public void run() {
        page.refreshList();
    }
}

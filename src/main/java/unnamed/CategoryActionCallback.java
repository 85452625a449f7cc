package unnamed;

/**
 * Reports the category page's list actions (a drag that reordered the rows, a category made in
 * the create dialog) back to the page.
 */
public final class CategoryActionCallback {
    public final CategoryManagePage page;

    public CategoryActionCallback(CategoryManagePage page) {
        this.page = page;
    }
}

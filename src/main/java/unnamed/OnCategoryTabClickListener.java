package unnamed;

/**
 * Told which category tab was clicked.
 */
public interface OnCategoryTabClickListener {
    void onCategoryTabClick(int categoryId);
}

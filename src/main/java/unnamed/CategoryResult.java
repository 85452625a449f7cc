package unnamed;

import android.content.Context;

/**
 * Outcome of one cloud category lookup: the category id given to the item (-1 when none), with
 * the store key and label the lookup returned, if any.
 */
public final class CategoryResult {
    /** No category found: id -1, no key, no label. */
    public static final CategoryResult EMPTY = new CategoryResult(-1, null, null);

    public final int category;
    public final String key;
    public final String label;

    public CategoryResult(int category, String key, String label) {
        this.category = category;
        this.key = key;
        this.label = label;
    }

    public boolean isEmpty() {
        return category == -1 && key == null && label == null;
    }

    /**
     * The name shown for the result, resolved as a category row's title is (label, then key,
     * then the platform title of the id). May be null for an id the platform has no title for.
     */
    public static String getDisplayName(Context context, CategoryResult result) {
        AppCategory category = new AppCategory();
        if (result != null) {
            category.categoryId = result.category;
            category.categoryKey = result.key;
            category.label = result.label;
        } else {
            category.categoryId = -1;
        }
        return AppCategory.titleOf(context, category);
    }

    @Override
    public String toString() {
        return "CategoryResult(" + category + ", " + key + ", " + label + ")";
    }
}

package unnamed;

/**
 * Told of changes to the app categories: the category store (AppCategoryStore) keeps its
 * listeners in mListeners and calls them after a category is saved or the order changes.
 */
public interface CategoryListener {
    /** One category was saved or changed. */
    default void onCategoryUpdated(AppCategory category) {
    }

    /** The set or order of categories changed. */
    default void onCategoriesChanged() {
    }
}

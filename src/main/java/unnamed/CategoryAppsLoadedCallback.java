package unnamed;

import java.util.List;

/**
 * Gets the app categories loaded by AppCategoryStore.loadAsync for the category app list
 * (kind 0): the category whose id is StateHolder4.lastId is bound into the page header on the
 * main thread. When it is no longer among the categories, the page is bound with null, which
 * shows the generic description and disables renaming.
 */
public final class CategoryAppsLoadedCallback implements ListCallback {
    public final int kind;
    public final CategoryAppListFragment fragment;

    public CategoryAppsLoadedCallback(int kind, CategoryAppListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onResult(List list) {
        Integer wanted = StateHolder4.lastId;
        AppCategory found = null;
        if (wanted != null && list != null) {
            for (Object o : list) {
                AppCategory category = (AppCategory) o;
                if (category != null && category.categoryId == wanted) {
                    found = category;
                    break;
                }
            }
        }
        final AppCategory category = found;
        ThreadUtils.runOnMain(() -> CategoryAppListFragment.bindCategory(fragment, category));
    }
}

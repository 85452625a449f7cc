package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * The category app list page's load step (SwitchDelegate kind 26): with the categories loaded,
 * the selected one (page.categoryId) and its title (titles: id -> title) are bound into the page
 * header on the main thread, as the fragment version does (CategoryAppsLoadedCallback). A
 * category no longer in the list binds null: the generic description, renaming disabled.
 */
public final class CategoryBindTask implements Runnable {
    public final int kind;
    public final SwitchDelegate owner;
    public final HashMap titles;
    public final List categories;

    public CategoryBindTask(SwitchDelegate owner, HashMap titles, List categories, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.titles = titles;
        this.categories = categories;
    }

    @Override
    public void run() {
        CategoryAppListPage page = (CategoryAppListPage) owner.target;
        AppCategory found = null;
        for (Object o : categories) {
            AppCategory category = (AppCategory) o;
            if (category != null && category.categoryId == page.categoryId) {
                found = category;
                break;
            }
        }
        final AppCategory category = found;
        ThreadUtils.runOnMain(() -> {
            if (category != null) {
                page.categoryTitle = (String) titles.get(category.categoryId);
            }
            CategoryAppListPage.bindCategory(page, category);
        });
    }
}

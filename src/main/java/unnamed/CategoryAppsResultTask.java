package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * The category app list page's rows, handed over on the main thread (Dispatcher kind 20's load
 * posts kind 13): apps gets every app titled with its category, visibleApps the page category's
 * apps in the page's sort order, then the header is bound, as TaskRunnable11 kind 10 does for the
 * fragment version.
 */
public final class CategoryAppsResultTask implements Runnable {
    public final int kind;
    public final Dispatcher owner;
    public final List apps;
    public final List entries;

    public CategoryAppsResultTask(Dispatcher owner, List apps, List entries, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.apps = apps;
        this.entries = entries;
    }

    @Override
    public void run() {
        CategoryAppListPage page = (CategoryAppListPage) ((SwitchDelegate) owner.third).target;
        page.apps.clear();
        page.apps.addAll(apps);
        page.visibleApps.clear();
        // The load gives AdDisplayInfo rows; the page's sort and adapter read AppEntry2 rows.
        long user = Shared.INSTANCE.getSerialNumber(android.os.Process.myUserHandle());
        for (Object row : entries) {
            page.visibleApps.add(new AppEntry2(page.getContext2(), ((AdDisplayInfo) row).request, user));
        }
        AppUtils.sortApps(page.visibleApps, page.sortMode);
        page.adapter.setItems(page.visibleApps, false);
        // The title is updated only when the page's category is among the loaded ones.
        AppCategory category = ImageUtils.findById(page.categoryId, (List) owner.second);
        if (category != null) {
            page.categoryTitle = (String) ((HashMap) owner.first).get(category.categoryId);
        }
        CategoryAppListPage.bindCategory(page, category);
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Hands sorted categories to the category page on the main thread, each with the shown apps of
 * its category (read from the label store first; a category without apps gets no folder). A reply
 * to an older load (token no longer the manager's generation) is dropped.
 */
public final class SortedCategoriesTask implements Runnable {
    public final CloudCategoryEntryManager manager;
    public final int token;
    public final List categories;
    public final Set ids;
    public final int kind;
    public List apps;

    public SortedCategoriesTask(CloudCategoryEntryManager manager, int token, List categories, Set ids, int kind) {
        this.manager = manager;
        this.token = token;
        this.categories = categories;
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public void run() {
        CloudCategoryEntryManager m = this.manager;
        if (m.destroyed || this.token != m.generation) {
            return;
        }
        if (this.apps == null) {
            ((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true)).requestAll(list -> {
                this.apps = list;
                ThreadUtils.runOnMain(this);
            });
            return;
        }
        ArrayList entries = new ArrayList(this.categories.size());
        for (Object category : this.categories) {
            ArrayList inCategory = new ArrayList();
            for (Object app : this.apps) {
                LauncherAppItem item = (LauncherAppItem) app;
                if (item.category == ((AppCategory) category).categoryId && AppLabelRepository.defaultFilter.isSelectable(item)) {
                    inCategory.add(item);
                }
            }
            if (!inCategory.isEmpty()) {
                entries.add(new AppCategoryEntry((AppCategory) category, inCategory));
            }
        }
        m.pendingItems = entries;
        m.keptIds = new HashSet(this.ids);
        m.loadPending = false;
        m.dataReady = false;
        m.rebuildGrid("loaded");
    }
}

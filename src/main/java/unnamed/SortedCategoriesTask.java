package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Hands sorted categories to the category page on the main thread. A reply to an older load
 * (token no longer the manager's generation) is dropped.
 */
public final class SortedCategoriesTask implements Runnable {
    public final CloudCategoryEntryManager manager;
    public final int token;
    public final List categories;
    public final Set ids;
    public final int kind;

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
        ArrayList entries = new ArrayList(this.categories.size());
        for (Object category : this.categories) {
            entries.add(new AppCategoryEntry((AppCategory) category, null));
        }
        m.pendingItems = entries;
        m.keptIds = new HashSet(this.ids);
        m.loadPending = false;
        m.dataReady = false;
        m.rebuildGrid("loaded");
    }
}

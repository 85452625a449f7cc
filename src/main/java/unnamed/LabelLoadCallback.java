package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Takes one label load's result. For a category batch: a category whose top list is not empty is
 * kept, and the last result of the batch posts the kept categories, sorted, to the panel. For an
 * app's label: the loaded labels go to the owner's listeners.
 */
public final class LabelLoadCallback implements ListCallback {
    public final Object owner;
    public final List kept;
    public final int index;
    public final AppCategory category;
    public final AtomicInteger pending;
    public final HashSet existingIds;
    public final boolean notify;

    public LabelLoadCallback(BatchLoadCallback owner, List kept, int index, AppCategory category, AtomicInteger pending, HashSet existingIds) {
        this.owner = owner;
        this.kept = kept;
        this.index = index;
        this.category = category;
        this.pending = pending;
        this.existingIds = existingIds;
        this.notify = false;
    }

    public LabelLoadCallback(AppComponents2 owner, boolean notify) {
        this.owner = owner;
        this.kept = null;
        this.index = -1;
        this.category = null;
        this.pending = null;
        this.existingIds = null;
        this.notify = notify;
    }

    @Override
    public void onResult(List list) {
        if (owner instanceof BatchLoadCallback) {
            if (list != null && !list.isEmpty()) {
                kept.add(category);
            }
            if (pending.decrementAndGet() == 0) {
                BatchLoadCallback batch = (BatchLoadCallback) owner;
                CloudCategoryEntryManager.postSortedUpdate(batch.panel, batch.token, kept, existingIds);
            }
            return;
        }
        if (list != null) {
            for (Object listener : (HashSet) ((AppComponents2) owner).listeners) {
                if (listener instanceof ListCallback) ((ListCallback) listener).onResult(list);
            }
        }
    }
}

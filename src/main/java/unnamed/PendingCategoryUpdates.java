package unnamed;

import java.util.LinkedHashSet;

/**
 * Ids of app categories changed elsewhere that the category manage page has to fetch again. Ids
 * are queued in order, once each; the page drains the queue when it pauses. All access is under
 * the lock of this class.
 */
public final class PendingCategoryUpdates {
    /** Tag of the last queued change, or null when none has been queued yet. */
    public static Integer pendingTag;
    public static final LinkedHashSet pendingIds = new LinkedHashSet();

    private PendingCategoryUpdates() {
    }

    /** Queues a category id; an id already queued keeps its place. */
    public static synchronized void add(int categoryId) {
        pendingIds.add(categoryId);
        pendingTag = categoryId;
    }

    /** Takes all queued ids in order and empties the queue. */
    public static synchronized LinkedHashSet drain() {
        LinkedHashSet snapshot = new LinkedHashSet(pendingIds);
        pendingIds.clear();
        return snapshot;
    }
}

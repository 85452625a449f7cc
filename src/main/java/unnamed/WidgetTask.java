package unnamed;

/**
 * Kind 0: on the main thread, the answer to CloudCategoryEntryManager.loadFromCache's rebind check
 * (TaggedHolder2 kind 7 compares the buffered category ids with the stored ones). A changed set
 * reloads, as TaggedWrapper2 kind 5 does; an unchanged one builds the buffered entries.
 */
public final class WidgetTask implements Runnable {
    public final TaggedHolder2 owner;
    public final int requestId;
    public final boolean changed;
    public final int kind;

    public WidgetTask(TaggedHolder2 owner, int requestId, boolean changed, int kind) {
        this.owner = owner;
        this.requestId = requestId;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public void run() {
        CloudCategoryEntryManager manager = (CloudCategoryEntryManager) this.owner.secondary;
        // An answer to an older request (a reload or a newer rebind came in between) is dropped.
        if (manager.destroyed || !manager.requestPending || manager.requestCounter != this.requestId) {
            return;
        }
        if (this.changed) {
            manager.scheduleReload("categoryUpdated");
            return;
        }
        manager.requestPending = false;
        manager.dataReady = false;
        manager.rebuildGrid("rebind");
    }
}

package unnamed;

/**
 * A call of the category page's entry manager with a reason, re-posted to the main thread:
 * kind 0 rebuilds the grid, kind 1 schedules a reload.
 */
public final class EntryReasonAction implements Runnable {
    public final CloudCategoryEntryManager manager;
    public final String reason;
    public final int kind;

    public EntryReasonAction(CloudCategoryEntryManager manager, String reason, int kind) {
        this.manager = manager;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            this.manager.rebuildGrid(this.reason);
        } else {
            this.manager.scheduleReload(this.reason);
        }
    }
}

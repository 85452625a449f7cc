package unnamed;

/**
 * A refresh posted to a handler or the main thread, or, with kind 0 and a call, the handle of the
 * request in flight that a newer request cancels.
 * <ul>
 * <li>(call, kind 0): holds the running call, read back through {@link #call};</li>
 * <li>(kind 13, host): the host's category list reloads what it shows;</li>
 * <li>(manager, 0 or 1): the entitlement refresh of the skin manager, scheduled (0) or a retry
 * after a failure (1).</li>
 * </ul>
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object call;

    public RefreshTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.call = kind == 0 ? target : null;
    }

    public RefreshTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.call = null;
    }

    @Override
    public final void run() {
        Object target = this.target;
        if (target instanceof SkinManager) {
            SkinManager manager = (SkinManager) target;
            manager.refreshRunnable = null;
            if (this.kind == 1) {
                manager.refreshIfDue("retry", true, null);
            } else {
                manager.refreshIfDue("scheduled", false, null);
            }
            return;
        }
        if (this.kind == 13) {
            ((CloudCategoryEntryManager) ((ActionHandlerHost) target).target).loadData();
        }
    }
}

package unnamed;

/**
 * First run's listener on the entitlement gate (SkinManager.listeners): each answer the gate
 * hands out is applied to the membership state.
 */
public final class ListenerTask implements ResultListener, Runnable {
    public final EntitlementState state;
    /** The gRPC retry role: an attempt's listener (over its RetryStream) and the kind of report. */
    public final MultiTypeHelper helper;
    public final int kind;
    /** Kind 13 (ContainerHolder.runPending): the listener told once the items are committed, and what runs after. */
    public ItemUpdateListener listener;
    public Runnable runnable;

    public ListenerTask(EntitlementState state) {
        this.state = state;
        this.helper = null;
        this.kind = -1;
    }

    public ListenerTask(MultiTypeHelper helper, int kind) {
        this.state = null;
        this.helper = helper;
        this.kind = kind;
    }

    public ListenerTask(int kind, ItemUpdateListener listener, Runnable runnable) {
        this.state = null;
        this.helper = null;
        this.kind = kind;
        this.listener = listener;
        this.runnable = runnable;
    }

    /** Kind 0 hands the call's listener its final status, kind 1 tells it the stream is ready. */
    @Override
    public final void run() {
        if (kind == 13) {
            listener.onItemsUpdated(runnable);
            return;
        }
        RetryStream stream = (RetryStream) helper.secondary;
        if (kind == 0) {
            stream.closeListener();
        } else {
            stream.listener.onReady();
        }
    }

    @Override
    public final void onResult(CheckResult result) {
        state.onCheckResult(result);
    }
}

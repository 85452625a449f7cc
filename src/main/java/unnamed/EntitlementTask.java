package unnamed;

/**
 * The timeouts first run posts on EntitlementState.handler while it waits for the membership
 * answer. Kind 0: the wait for the answer ended (timeoutTask). Kind 1: the hello view's check at
 * the deadline (pendingCheck). Kind 2: the upgrade page's 8 s wait for the offer of the given
 * generation (selectTimeout); without billing's answer by then the cached offer is used.
 * Kind 12: the billing probe of the given attempt timed out (timeoutTask); a task of an older
 * attempt does nothing.
 */
public final class EntitlementTask implements Runnable {
    public final EntitlementState state;
    public final int attempt;
    public final int kind;

    public EntitlementTask(EntitlementState state, int kind) {
        this(state, 0, kind);
    }

    public EntitlementTask(EntitlementState state, int attempt, int kind) {
        this.state = state;
        this.attempt = attempt;
        this.kind = kind;
    }

    @Override
    public final void run() {
        EntitlementState state = this.state;
        switch (kind) {
            case 0:
                if (state.timeoutTask == this) {
                    state.timeoutTask = null;
                }
                // The deadline has passed, so computeState no longer waits: a held step replays.
                state.refreshState();
                break;
            case 1:
                if (state.pendingCheck == this) {
                    state.pendingCheck = null;
                }
                state.refreshState();
                break;
            case 2:
                if (state.selectTimeout == this) {
                    state.selectTimeout = null;
                }
                if (state.generation == attempt && state.retry.resolveState() == 1) {
                    state.applyCachedOffer();
                    state.refreshState();
                }
                break;
            case 12:
                if (state.timeoutTask == this) {
                    state.timeoutTask = null;
                }
                if (state.attempt == attempt && state.probing) {
                    state.probing = false;
                    state.retry.loading = false;
                    state.notifyListeners();
                }
                break;
            default:
                break;
        }
    }
}

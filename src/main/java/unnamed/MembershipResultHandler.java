package unnamed;

import android.os.Looper;
import android.os.SystemClock;

/**
 * Receives the answer of first run's membership restore or backup request (kind 12). An answer
 * for an older generation of the state is dropped. Whether a membership was found is the
 * entitlement gate's answer (EntitlementState.isEntitled), not a flag of the request's answer.
 */
public final class MembershipResultHandler implements Callback4 {
    public final EntitlementState state;
    public final int generation;
    public final int kind;

    public MembershipResultHandler(EntitlementState state, int generation, int kind) {
        this.state = state;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public final void accept(EntitlementState answer) {
        EntitlementState state = this.state;
        if (Looper.myLooper() != state.handler.getLooper()) {
            state.handler.post(() -> accept(answer));
            return;
        }
        if (generation != state.generation) {
            return;
        }
        boolean member = EntitlementState.isEntitled();
        state.retry.complete(member);
        StateTracker tracker = state.stateTracker;
        if (tracker.restoring) {
            tracker.restoring = false;
            if (member) {
                tracker.markDone(SystemClock.elapsedRealtime());
            } else {
                tracker.state = 5;
                tracker.failed = true;
            }
        }
        state.markReady();
        state.refreshState();
    }
}

/*
 * Gate that admits one holder at a time by claiming an atomic slot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotGate extends BaseGate {
    public final AtomicReference claimed = new AtomicReference(null);

    @Override
    public final boolean tryEnter(GateToken token) {
        AtomicReference claimed = this.claimed;
        // The compare-and-set succeeds only while the slot is null, so concurrent callers get
        // false until release clears it.
        if (!claimed.compareAndSet(null, LoadState.NONE)) {
            return false;
        }
        return true;
    }

    @Override
    public final Continuation[] release(GateToken token) {
        // Clearing the slot reopens the gate. The returned continuation array is always the empty
        // one.
        this.claimed.set(null);
        return LauncherUtils.EMPTY_RESUME_ARRAY;
    }
}

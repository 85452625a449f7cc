package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotGate extends BaseGate {
    public final AtomicReference claimed = new AtomicReference(null);

    @Override
    public final boolean tryEnter(GateToken token) {
        AtomicReference claimed = this.claimed;
        if (claimed.get() != null) {
            return false;
        }
        claimed.set(LoadState.NONE);
        return true;
    }

    @Override
    public final Continuation[] release(GateToken token) {
        this.claimed.set(null);
        return LauncherUtils.EMPTY_RESUME_ARRAY;
    }
}

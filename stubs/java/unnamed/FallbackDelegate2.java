package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the proto data store's (not served) future of one fetchLatest call of
 * SharedStateHolder kind 23: it takes on its load's outcome; cancelling it moves the holder past
 * its generation, so getOrCreateFuture drops that stale load.
 */
public final class FallbackDelegate2 extends MenuHelper implements PendingUpdate {
    public final SharedStateHolder holder;
    public final int generation;

    public FallbackDelegate2(SharedStateHolder holder, int generation) {
        this.holder = holder;
        this.generation = generation;
    }

    @Override
    protected void afterDone() {
        if (!isCancelled()) {
            return;
        }
        AtomicLong state = (AtomicLong) this.holder.secondary;
        long current;
        do {
            current = state.get();
            if ((int) (current >>> 32) > this.generation) {
                return;
            }
        } while (!state.compareAndSet(current, current & 0xffffffffL | (long) (this.generation + 1) << 32));
    }
}

package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The future one ContainerHolder kind 22 loadOnce call hands out: it takes on its load's outcome.
 * Cancelling it moves the holder past its generation, so loadUpTo drops that stale load.
 */
public final class SequenceFuture extends MenuHelper {
    public final ContainerHolder holder;
    public final int generation;

    public SequenceFuture(ContainerHolder holder, int generation) {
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

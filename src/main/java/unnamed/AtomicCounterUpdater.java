/*
 * Uses an int field updater as a lock flag on GuardedState: tryAcquire swaps 0 to -1 and succeeds
 * only if the field was 0, and release writes 0 back.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AtomicCounterUpdater extends EmptyIterators {
    public final AtomicIntegerFieldUpdater updater;

    public AtomicCounterUpdater(AtomicIntegerFieldUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final boolean tryAcquire(GuardedState instance) {
        return updater.compareAndSet(instance, 0, -1);
    }

    @Override
    public final void release(GuardedState instance) {
        updater.set(instance, 0);
    }
}

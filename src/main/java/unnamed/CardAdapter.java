package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Two values carried together (first, second). Kind 20 is the step of a sequenced executor
 * (DynamicHolder.executeAsync): first is the step's NonReentrantTask, second the FutureSupplier it
 * runs. The step runs the supplier only when it can still be marked started, so a step cancelled
 * before its turn yields a cancelled future instead of running.
 */
public final class CardAdapter implements FutureSupplier {
    public final int kind;
    public final Object first;
    public final Object second;

    public CardAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public CardAdapter(Object first, Object second) {
        this(0, first, second);
    }

    @Override
    public ListenableFuture callAsync() {
        NonReentrantTask task = (NonReentrantTask) this.first;
        if (!task.trySetStarted()) {
            return com.google.common.util.concurrent.Futures.immediateCancelledFuture();
        }
        return ((FutureSupplier) this.second).callAsync();
    }
}

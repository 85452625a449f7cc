package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the proto data store's (not served) step run when one SharedStateHolder kind 23
 * load (output) completes: it clears the holder's pending slot if that load is still the last
 * one, and hands the load's outcome to the caller's future.
 */
public final class FallbackRunnable implements Runnable {
    public final SharedStateHolder holder;
    public final ListenableFuture output;
    public final FallbackDelegate2 result;

    public FallbackRunnable(SharedStateHolder holder, ListenableFuture output, FallbackDelegate2 result, int kind) {
        this.holder = holder;
        this.output = output;
        this.result = result;
    }

    @Override
    public void run() {
        ((AtomicReference) this.holder.quaternary).compareAndSet(this.output, null);
        this.result.setFuture(this.output);
    }
}

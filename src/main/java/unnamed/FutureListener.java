package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Task of a DelegatingFuture built from a FutureSupplier (DynamicHolder.executeAsync): when run,
 * the owner follows the future the supplier gives, and a thrown error or a null future fails it.
 */
public final class FutureListener extends InterruptibleRunnable {
    public final DelegatingFuture future;
    public final FutureSupplier supplier;
    // The thread that runs callAsync(), or null when no call is in progress.
    private volatile Thread runner;

    public FutureListener(DelegatingFuture future, FutureSupplier supplier) {
        this.future = future;
        this.supplier = supplier;
    }

    @Override
    public final void run() {
        // A future that is already done (e.g. cancelled before its turn) skips the call.
        if (this.future.isDone()) {
            return;
        }
        this.runner = Thread.currentThread();
        try {
            ListenableFuture result = this.supplier.callAsync();
            if (result == null) {
                this.future.setException(new NullPointerException("callAsync returned null"));
            } else {
                this.future.setFuture(result);
            }
        } catch (Throwable t) {
            this.future.setException(t);
        } finally {
            this.runner = null;
        }
    }

    @Override
    public final void interrupt() {
        Thread thread = this.runner;
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public final String toString() {
        return String.valueOf(this.supplier);
    }
}

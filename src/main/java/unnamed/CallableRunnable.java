package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Task of a DelegatingFuture whose work returns a future of its own: when run, the result future
 * of task is handed to the owner, and a thrown error fails the owner.
 */
public final class CallableRunnable extends InterruptibleRunnable {
    public final DelegatingFuture future;
    public final FutureCaller task;
    // The thread that runs call(), or null when no call is in progress.
    private volatile Thread runner;

    public CallableRunnable(DelegatingFuture future, FutureCaller task) {
        this.future = future;
        this.task = task;
    }

    @Override
    public final void run() {
        // A future that is already done (e.g. cancelled before the executor got to it) skips
        // the call.
        if (this.future.isDone()) {
            return;
        }
        this.runner = Thread.currentThread();
        try {
            ListenableFuture result = this.task.call();
            if (result == null) {
                this.future.setException(new NullPointerException("AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? " + this.task));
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
        return String.valueOf(this.task);
    }
}

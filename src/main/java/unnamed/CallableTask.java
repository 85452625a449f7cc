package unnamed;

import java.util.concurrent.Callable;

/**
 * Task of a DelegatingFuture built from a Callable: when run, the callable's value completes the
 * owner, and a thrown error fails it.
 */
public final class CallableTask extends InterruptibleRunnable {
    public final DelegatingFuture future;
    public final Callable callable;
    // The thread that runs call(), or null when no call is in progress.
    private volatile Thread runner;

    public CallableTask(DelegatingFuture future, Callable callable) {
        this.future = future;
        this.callable = callable;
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
            this.future.set(this.callable.call());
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
        return String.valueOf(this.callable);
    }
}

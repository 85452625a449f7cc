package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future that is also the Runnable computing it: running it runs its task (a
 * CallableFutureTask that completes this future with the result or failure). Cancelling it
 * before it runs keeps the task from running.
 */
public final class ListenableTask extends AbstractFuture<Object> implements Runnable, TaskSink {
    /** The work; set before the task is handed to an executor. */
    public volatile AbstractFutureTask task;

    @Override
    public void run() {
        AbstractFutureTask work = this.task;
        if (work != null) {
            work.run();
        }
        this.task = null;
    }

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable error) {
        return super.setException(error);
    }

    @Override
    public boolean setFuture(ListenableFuture future) {
        return super.setFuture(future);
    }

    @Override
    protected void afterDone() {
        // A cancelled task must not run (or keep running) its work.
        if (isCancelled()) {
            this.task = null;
        }
    }
}

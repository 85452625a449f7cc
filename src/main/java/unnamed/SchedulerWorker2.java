/*
 * A worker that schedules runnables on a ScheduledExecutorService and tracks each pending task in
 * a DisposableContainer, so dispose can dispose them together. Once disposed, schedule returns
 * NoOpDisposable.INSTANCE without submitting anything.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SchedulerWorker2 extends TimedExecutor {
    public volatile boolean disposed;
    public final ScheduledExecutorService executor;
    public final DisposableContainer disposables = new DisposableContainer(0);

    public SchedulerWorker2(ScheduledExecutorService scheduledExecutorService) {
        this.executor = scheduledExecutorService;
    }

    @Override
    public final Disposable schedule(Runnable runnable, long j, TimeUnit timeUnit) {
        NoOpDisposable noOpDisposable = NoOpDisposable.INSTANCE;
        if (this.disposed) {
            return noOpDisposable;
        }
        // The task is built with the container and registered in it before submission.
        ScheduledRunnable2 scheduledRunnable2 = new ScheduledRunnable2(runnable, this.disposables);
        this.disposables.add(scheduledRunnable2);
        ScheduledExecutorService scheduledExecutorService = this.executor;
        try {
            // A delay of zero or less is submitted for immediate execution instead of being
            // scheduled.
            scheduledRunnable2.setFuture(j <= 0 ? scheduledExecutorService.submit((Callable) scheduledRunnable2) : scheduledExecutorService.schedule((Callable) scheduledRunnable2, j, timeUnit));
            return scheduledRunnable2;
        } catch (RejectedExecutionException e) {
            dispose();
            BackupUtils2.reportError(e);
            return noOpDisposable;
        }
    }

    @Override
    public final void dispose() {
        // The flag makes repeated dispose calls do nothing after the first.
        if (!this.disposed) {
            this.disposed = true;
            this.disposables.dispose();
        }
    }
}

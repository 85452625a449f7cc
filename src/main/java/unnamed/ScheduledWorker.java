/*
 * Schedules runnables on an executor service and tracks each one in a container, so the worker can
 * dispose of them together. Once dispose has run, schedule returns the empty disposable without
 * queuing anything. An executor that rejects a task disposes the whole worker and reports the
 * error.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ScheduledWorker extends TimedExecutor {

	/**
	 * Volatile, so a dispose on one thread is seen by schedule running on another.
	 */
	public volatile boolean disposed;
	public final ScheduledExecutorService executor;
	public final DisposableContainer tasks;

    public ScheduledWorker(ScheduledExecutorService executor) {
        this.executor = executor;
        this.tasks = new DisposableContainer(0);
    }

    @Override
    public final Disposable schedule(Runnable runnable, long delayTime, TimeUnit unit) {
        EmptyDisposable empty = EmptyDisposable.INSTANCE;
        if (disposed) {
            return empty;
        }
        DisposableTask scheduledTask = new DisposableTask(runnable, tasks);

        // The task is registered before submission, so the container already holds it when the
        // executor can start it.
        tasks.add(scheduledTask);
        ScheduledExecutorService ex = executor;
        try {
            Future<?> future;
            // Zero or negative delays run as soon as possible through submit instead of schedule.
            if (delayTime <= 0) {
                future = ex.submit((Callable<Object>)scheduledTask);
            } else {
                future = ex.schedule((Callable<Object>)scheduledTask, delayTime, unit);
            }
            scheduledTask.setFuture(future);
        } catch (RejectedExecutionException e) {
            dispose();
            BackupUtils2.reportError(e);
            return empty;
        }

        return scheduledTask;
    }

    @Override
    public final void dispose() {
        if (!disposed) {
            disposed = true;
            tasks.dispose();
        }
    }
}

package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A worker of the cached io pool: one scheduled thread from the pool's factory. expirationTime
 * (System.nanoTime) is when an idle worker in the pool's expiring queue may be dropped.
 */
public final class ThreadWorker extends ScheduledWorker {
    public long expirationTime;

    public ThreadWorker(ThreadFactory threadFactory) {
        super(Executors.newScheduledThreadPool(1, threadFactory));
    }

    /**
     * Runs the task on this worker's thread after the delay (at once for 0 or less), tracked in
     * parent until it finishes or is disposed. A task parent refuses is not run.
     */
    public Disposable scheduleActual(Runnable run, long delay, TimeUnit unit, DisposableContainer parent) {
        DisposableTask task = new DisposableTask(run, parent);
        if (parent != null && !parent.add(task)) {
            return task;
        }
        try {
            Future<?> future = delay <= 0L
                    ? executor.submit((Callable<Object>) task)
                    : executor.schedule((Callable<Object>) task, delay, unit);
            task.setFuture(future);
        } catch (RejectedExecutionException e) {
            if (parent != null) {
                parent.remove(task);
            }
            BackupUtils2.reportError(e);
        }
        return task;
    }
}

/*
 * Wraps a ScheduledExecutorService so each scheduling call returns a ForwardingScheduledFuture
 * pairing a listenable task with the delegate's ScheduledFuture; the delegate is given that task,
 * not the raw runnable or callable, so the task is what runs.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorDelegate extends ListeningExecutorDelegate implements ScheduledExecutorService {
    public final ScheduledExecutorService delegate;

    public ScheduledExecutorDelegate(ScheduledExecutorService scheduledExecutorService) {
        super(scheduledExecutorService);
        this.delegate = scheduledExecutorService;
    }

    @Override
    public final ScheduledFuture schedule(Runnable runnable, long j, TimeUnit timeUnit) {
        // Executors.callable adapts the runnable to a Callable returning null, so this path's task
        // completes with a null result.
        ListenableFutureTask task = ListenableFutureTask.create(Executors.callable(runnable, null));
        return new ForwardingScheduledFuture(task, this.delegate.schedule(task, j, timeUnit));
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        // Periodic schedules wrap the runnable in RepeatingFutureTask, unlike the one-shot paths,
        // which use ListenableFutureTask.
        RepeatingFutureTask task = new RepeatingFutureTask(runnable);
        return new ForwardingScheduledFuture(task, this.delegate.scheduleAtFixedRate(task, j, j2, timeUnit));
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        RepeatingFutureTask task = new RepeatingFutureTask(runnable);
        // Unlike the fixed-rate method, the delegate waits the given delay after each run ends
        // before starting the next.
        return new ForwardingScheduledFuture(task, this.delegate.scheduleWithFixedDelay(task, j, j2, timeUnit));
    }

    @Override
    public final ScheduledFuture schedule(Callable callable, long j, TimeUnit timeUnit) {
        ListenableFutureTask task = ListenableFutureTask.create(callable);
        // The callable is wrapped directly, so its return value becomes the task's result.
        return new ForwardingScheduledFuture(task, this.delegate.schedule(task, j, timeUnit));
    }
}

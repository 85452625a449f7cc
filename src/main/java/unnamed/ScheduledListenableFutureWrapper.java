/*
 * Presents one task as both a ListenableFuture and a ScheduledFuture. Result, state and listeners
 * come from the listenable future. Delay and ordering come from the scheduled future. Cancelling
 * reaches the scheduled future only through the listenable one.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledListenableFutureWrapper extends DelegatingBase implements ScheduledFuture, ListenableFuture, Future {
    public final ListenableFuture listenable;
    public final ScheduledFuture scheduled;

    public ScheduledListenableFutureWrapper(ListenableFuture listenable, ScheduledFuture scheduled) {
        this.listenable = listenable;
        this.scheduled = scheduled;
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        this.listenable.addListener(listener, executor);
    }

    /**
     * Cancels only the listenable side; cancel builds on this.
     */
    public final boolean cancelListenable(boolean mayInterruptIfRunning) {
        return this.listenable.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean isDone() {
        return this.listenable.isDone();
    }

    @Override
    public final int compareTo(Object other) {
        // Ordering among scheduled tasks follows the scheduled future's delay; other must be a
        // Delayed, or the cast throws.
        return this.scheduled.compareTo((Delayed) other);
    }

    @Override
    public final Object delegate() {
        // The listenable future is what the base class treats as the wrapped object.
        return this.listenable;
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.listenable.get(timeout, unit);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.listenable.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.listenable.isCancelled();
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        // The remaining delay comes from the scheduled future, even though completion is read from
        // the listenable one.
        return this.scheduled.getDelay(unit);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = this.cancelListenable(mayInterruptIfRunning);
        // The scheduled task is stopped only when the listenable cancel succeeds. If the result
        // had already completed, nothing is cancelled and false is returned.
        if (cancelled) {
            this.scheduled.cancel(mayInterruptIfRunning);
        }

        return cancelled;
    }
}

/*
 * Ties this future to a task scheduled through the given scheduler. Delay and ordering questions
 * are answered by that scheduled future. When this future completes, the scheduled one is
 * cancelled, and it is interrupted only if this future was cancelled with interruption requested.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelegatingScheduledFuture extends MenuHelper implements ScheduledFuture<Object> {
    public final ScheduledFuture future;

    public DelegatingScheduledFuture(FutureScheduler futureScheduler) {
        this.future = futureScheduler.schedule(new DelegatingHandler(21, this));
    }

    @Override
    public final int compareTo(Delayed other) {
        return this.future.compareTo(other);
    }

    @Override
    public final void afterDone() {
        cancelFuture();
    }

    public final void cancelFuture() {
        // Interrupts a running task only when this future was cancelled with interruption
        // requested. Any other completion cancels without interrupting.
        boolean cancel = wasInterrupted();
        ScheduledFuture scheduledFuture = this.future;
        scheduledFuture.cancel(cancel);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.future.getDelay(timeUnit);
    }
}

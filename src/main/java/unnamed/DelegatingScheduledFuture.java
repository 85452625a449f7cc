package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Delay and ordering both come from the wrapped scheduled future.
 */
public final class DelegatingScheduledFuture extends QueueHolder implements ScheduledFuture {
    public final ScheduledFuture future;

    public DelegatingScheduledFuture(FutureScheduler futureScheduler) {
        this.future = futureScheduler.schedule(new DelegatingHandler(21, this));
    }

    @Override
    public final int compareTo(Object other) {
        return this.future.compareTo((Delayed) other);
    }

    @Override
    public final void cancelFuture() {
        Object value = this.value;
        // Interrupts a running task only when the stored value is a CancelSignal with requested
        // set. Any other value cancels without interrupting.
        boolean cancel = (value instanceof CancelSignal) && ((CancelSignal) value).requested;
        ScheduledFuture scheduledFuture = this.future;
        scheduledFuture.cancel(cancel);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.future.getDelay(timeUnit);
    }
}

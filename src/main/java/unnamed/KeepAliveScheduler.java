/*
 * A synchronized state machine for keep-alive pings, with an int state from 1 to 5. A stopwatch
 * measures the time since the last activity. onIdle in state 1 moves to 2 and schedules pingTask;
 * in state 5 it moves to 4. onActivity restarts the stopwatch and moves 2 to 3. In state 4 or 5 it
 * cancels shutdownFuture, then either returns to 1 or moves to 2 with a fresh ping after the full
 * interval.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class KeepAliveScheduler {
    public final LogExceptionRunnable pingTask;
    public final ElapsedTimer stopwatch;
    public final LogExceptionRunnable shutdownTask;
    public int state;

    public final long pingIntervalNanos;
    public final MultiDispatcher dispatcher;
    public final ScheduledExecutorService scheduler;
    public final long timeoutNanos;

    public ScheduledFuture shutdownFuture;
    public ScheduledFuture pingFuture;

    public KeepAliveScheduler(MultiDispatcher dispatcher, ScheduledExecutorService scheduler, long delayNanos, long timeoutNanos) {
        this.stopwatch = new ElapsedTimer();
        this.state = 1;
        this.shutdownTask = new LogExceptionRunnable(new KeepAliveAction(this, 0));
        this.pingTask = new LogExceptionRunnable(new KeepAliveAction(this, 1));
        this.dispatcher = dispatcher;
        Checks.checkNotNull(scheduler, "scheduler");
        this.scheduler = scheduler;
        // The stopwatch is reset and started, so elapsed time counts from construction until the
        // first activity.
        this.stopwatch.running = false;
        this.stopwatch.start();
        this.pingIntervalNanos = delayNanos;
        this.timeoutNanos = timeoutNanos;
    }

    public final synchronized void onActivity() {
        // Restarting here makes the next onIdle measure its ping delay from this activity.
        this.stopwatch.running = false;
        this.stopwatch.start();
        int state = this.state;
        if (state == 2) {
            this.state = 3;
        } else if (state == 4 || state == 5) {
            ScheduledFuture shutdownFuture = this.shutdownFuture;
            if (shutdownFuture != null) {
                // cancel(false) stops a pending shutdown but does not interrupt one that is
                // already running.
                shutdownFuture.cancel(false);
            }
            if (this.state == 5) {
                this.state = 1;
                return;
            }
            this.state = 2;
            // Leaving state 4 for 2 requires that no ping is pending; otherwise checkState throws
            // IllegalStateException.
            com.google.common.base.Preconditions.checkState(this.pingFuture == null, "There should be no outstanding pingFuture");
            this.pingFuture = this.scheduler.schedule(this.pingTask, this.pingIntervalNanos, TimeUnit.NANOSECONDS);
        }
    }

    public final synchronized void onIdle() {
        int state = this.state;
        if (state == 1) {
            this.state = 2;
            if (this.pingFuture == null) {
                // The delay is the interval minus the time since the last activity; a 30 s
                // interval with 10 s elapsed schedules the ping in 20 s. No new ping is scheduled
                // if one is already pending.
                this.pingFuture = this.scheduler.schedule(this.pingTask, this.pingIntervalNanos - this.stopwatch.elapsedNanos(), TimeUnit.NANOSECONDS);
            }
        } else if (state == 5) {
            this.state = 4;
        }
    }
}

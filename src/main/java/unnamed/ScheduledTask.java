/*
 * A repeating schedule that is held until schedule() submits it. The command is wrapped, along
 * with the callback passed to schedule(), in a DispatchRunnable8 and sent to the holder's
 * scheduled executor. The returned future can cancel it.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTask implements FutureScheduler {
    public final int mode;
    public final ExecutorHolder scheduler;
    public final Runnable command;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public ScheduledTask(ExecutorHolder scheduler, Runnable runnable, long initialDelay, long period, TimeUnit timeUnit, int mode) {
        this.mode = mode;
        this.scheduler = scheduler;
        this.command = runnable;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = timeUnit;
    }

    @Override
    public final ScheduledFuture schedule(DelegatingHandler callback) {
        // Mode 0 uses a fixed rate, where the period runs from the start of one run to the start
        // of the next. Any other mode uses a fixed delay, measured from the end of one run to the
        // start of the next.
        switch (this.mode) {
            case 0:
                ExecutorHolder scheduler = this.scheduler;
                return scheduler.scheduledExecutor.scheduleAtFixedRate(new DispatchRunnable8(scheduler, this.command, callback, 0), this.initialDelay, this.period, this.unit);
            default:
                ExecutorHolder scheduler2 = this.scheduler;
                return scheduler2.scheduledExecutor.scheduleWithFixedDelay(new DispatchRunnable8(scheduler2, this.command, callback, 2), this.initialDelay, this.period, this.unit);
        }
    }
}

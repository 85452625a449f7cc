/*
 * Holds a command and its timing, and when schedule is called, submits the command to the holder's
 * scheduled executor wrapped together with the final handler in a DispatchRunnable8.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskFactory implements FutureScheduler {
    public final ExecutorHolder executor;
    public final Runnable command;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final int mode;

    public ScheduledTaskFactory(
            ExecutorHolder executor,
            Runnable command,
            long initialDelay,
            long period,
            TimeUnit unit,
            int mode) {
        this.mode = mode;
        this.executor = executor;
        this.command = command;
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(DelegatingHandler finalTask) {
        // Mode 0 schedules at a fixed rate, timing each run from the previous start; any other
        // mode uses a fixed delay, timing each run from the end of the previous one. Each passes
        // its own tag, 0 or 2, to the wrapper.
        switch (mode) {
            case 0:
                return executor
                        .scheduledExecutor
                        .scheduleAtFixedRate(
                                new DispatchRunnable8(executor, command, finalTask, 0),
                                initialDelay,
                                period,
                                unit);
            default:
                return executor
                        .scheduledExecutor
                        .scheduleWithFixedDelay(
                                new DispatchRunnable8(executor, command, finalTask, 2),
                                initialDelay,
                                period,
                                unit);
        }
    }
}

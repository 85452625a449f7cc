package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Schedules a repeating command once asked; the callback is told about each run.
 */
public interface FutureScheduler {
    ScheduledFuture schedule(DelegatingHandler callback);
}

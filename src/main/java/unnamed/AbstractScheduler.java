/*
 * Schedulers supply TimedExecutor workers; schedule2 makes a fresh worker per call, wraps the
 * runnable and that worker in a DisposeTask, schedules it with the given time and unit and returns
 * it.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class AbstractScheduler {
    static {
        Long.getLong("rx3.scheduler.drift-tolerance", 15L).longValue();
    }

    public abstract TimedExecutor createWorker();


    public Disposable schedule2(Runnable run, long period, TimeUnit unit) {
        TimedExecutor w = createWorker();
        Objects.requireNonNull(run, "run is null");
        DisposeTask task = new DisposeTask(run, w);
        w.schedule(task, period, unit);
        return task;
    }
}

package unnamed;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Scheduler with a single shared ScheduledExecutorService.
 * This scheduler doesn't support time-sharing tasks on a single thread
 * and thus if a task gets stuck, all other tasks after it are affected as well.
 */
public final class SingleScheduler extends AbstractScheduler {

    public static final PriorityThreadFactory threadFactory;

    static {
        Executors.newScheduledThreadPool(0).shutdown();
        // Clamps the "rx3.single-priority" system property into Thread.MIN_PRIORITY..MAX_PRIORITY,
        // so 15 becomes 10 and -3 becomes 1. When the property is unset, NORM_PRIORITY is used.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY,
                Integer.getInteger("rx3.single-priority",
                        Thread.NORM_PRIORITY)));
        threadFactory = new PriorityThreadFactory(priority, "RxSingleScheduler", true);
    }

    /**
     * The one executor shared by every worker and direct task. createWorker and schedule2
     * read it again on each call.
     */
    public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();

    public SingleScheduler() {
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, threadFactory);
        // Track the pool so it can be purged when purging is enabled.
        if (SchedulerPurger.purgeEnabled && service instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor poolExecutor = (ScheduledThreadPoolExecutor) service;
            SchedulerPurger.purgeRegistry.put(poolExecutor, service);
        }
        executor.lazySet(service);
    }

    @Override
    public TimedExecutor createWorker() {
        return new ScheduledWorker(executor.get());
    }

    @Override
    public Disposable schedule2(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run is null");
        ThreadTrackingTask w = new ThreadTrackingTask(run);

        try {
            // A delay of zero or less is an immediate submit rather than a schedule call.
            Future<?> f = delay <= 0 ? executor.get().submit(w) : executor.get().schedule(w, delay, unit);
            w.setFuture(f);
            return w;
        } catch (RejectedExecutionException ex) {
            BackupUtils2.reportError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }
}

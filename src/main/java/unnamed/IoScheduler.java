package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The io scheduler of the preference store: workers share one pool of daemon threads, so blocking
 * reads and writes never run on the caller's scheduler.
 */
public final class IoScheduler extends AbstractScheduler {
    public static final IoScheduler INSTANCE = new IoScheduler();

    /** The worker a SchedulerWorker gets once its pool is disposed: shut down, so it runs nothing. */
    public static final ThreadWorker shutdownWorker = new ThreadWorker(
            new PriorityThreadFactory(Thread.NORM_PRIORITY, "RxCachedThreadSchedulerShutdown", false));

    static {
        shutdownWorker.dispose();
        shutdownWorker.executor.shutdownNow();
    }

    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4,
            new PriorityThreadFactory(Thread.NORM_PRIORITY, "RxCachedThreadScheduler", false));

    @Override
    public final TimedExecutor createWorker() {
        return new ScheduledWorker(this.executor);
    }
}

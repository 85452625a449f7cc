package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The io scheduler's pool of cached workers (SchedulerWorker takes and returns them): every worker
 * made is in allWorkers, idle ones wait in expiringQueue for keepAliveTime nanoseconds.
 */
public final class CachedWorkerPool {
    public final long keepAliveTime;
    public final ConcurrentLinkedQueue<ThreadWorker> expiringQueue = new ConcurrentLinkedQueue<>();
    public final DisposableContainer allWorkers = new DisposableContainer(0);
    public final ThreadFactory threadFactory;

    public CachedWorkerPool(long keepAlive, TimeUnit unit, ThreadFactory threadFactory) {
        this.keepAliveTime = unit.toNanos(keepAlive);
        this.threadFactory = threadFactory;
    }
}

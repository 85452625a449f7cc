package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared pools hand tasks over without a queue, so a burst beyond their thread limit is
 * rejected. Such tasks go to a backup pool with an unbounded queue instead of being lost; a pool
 * that was shut down still rejects.
 */
public final class FallbackRejectionHandler implements RejectedExecutionHandler {
    public ThreadPoolExecutor backup;

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        if (executor.isShutdown()) {
            throw new RejectedExecutionException("Task " + runnable + " rejected from " + executor);
        }
        ThreadPoolExecutor pool;
        synchronized (this) {
            pool = backup;
            if (pool == null) {
                pool = new ThreadPoolExecutor(2, 2, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue(),
                        executor.getThreadFactory());
                pool.allowCoreThreadTimeOut(true);
                backup = pool;
            }
        }
        pool.execute(runnable);
    }
}

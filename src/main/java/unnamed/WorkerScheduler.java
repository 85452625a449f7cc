package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The default dispatcher's worker pool: corePoolSize daemon workers named after the pool, each
 * ending after keepAlive nanoseconds idle. Tasks run in the order they come.
 */
public final class WorkerScheduler extends ThreadPoolExecutor {
    public WorkerScheduler(String name, int corePoolSize, int maxPoolSize, long keepAlive) {
        super(corePoolSize, corePoolSize, keepAlive, TimeUnit.NANOSECONDS, new LinkedBlockingQueue<>(), new WorkerFactory(name));
        allowCoreThreadTimeOut(true);
    }

    /** mode is the copy's default-argument mask (6: a plain dispatch, 2: a yield); both queue the task. */
    public static void dispatchTask(WorkerScheduler scheduler, Runnable block, int mode) {
        scheduler.execute(block);
    }

    private static final class WorkerFactory implements java.util.concurrent.ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger();

        WorkerFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, name + "-worker-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}

package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A single worker thread taking tasks in order from an unbounded queue (the launcher model's
 * executor, which PageContainer places pages on).
 */
public class WorkerExecutor extends ThreadPoolExecutor {
    public WorkerExecutor(ThreadFactory threadFactory) {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
    }
}

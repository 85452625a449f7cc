package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Kind picks the worker: 3 the font request pool (background priority, numbered threads), 6 the
 * single purchase-ledger thread; every other kind gives plain numbered worker threads.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    public final int kind;
    public final AtomicInteger counter = new AtomicInteger();

    public WorkerThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 3: {
                Runnable background = () -> {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    runnable.run();
                };
                Thread thread = new Thread(background, "font-requests-" + counter.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
            case 6:
                return new Thread(runnable, "purchase-ledger");
            default:
                return new Thread(runnable, "worker-" + kind + "-" + counter.incrementAndGet());
        }
    }
}

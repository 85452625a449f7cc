package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory of CompositeHolder's default kind (a pool of 2 workers beside a semaphore of 2
 * permits). kind 1 makes numbered daemon threads at background priority; other kinds make plain
 * numbered threads.
 */
public final class NamedThreadFactory7 implements ThreadFactory {
    public final int kind;
    public final AtomicInteger counter = new AtomicInteger(1);

    public NamedThreadFactory7(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(final Runnable r) {
        if (kind == 1) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    r.run();
                }
            }, "holder-worker-" + counter.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
        return new Thread(r, "holder-thread-" + counter.getAndIncrement());
    }
}

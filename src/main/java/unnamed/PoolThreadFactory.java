package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes the font loader's pool threads: named fonts-N, each running at the given Linux priority. */
public final class PoolThreadFactory implements ThreadFactory {
    public final int priority;
    public final AtomicInteger counter = new AtomicInteger();

    public PoolThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            Process.setThreadPriority(priority);
            runnable.run();
        }, "fonts-" + counter.incrementAndGet());
    }
}

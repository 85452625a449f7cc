/*
 * Creates threads named from a prefix chosen by the flag plus a counter kept per factory, so the
 * first thread is WM.task-1 or androidx.work-1, then 2, 3 and on.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkThreadFactory implements ThreadFactory {
    public final boolean workManagerPrefix;
    public final AtomicInteger threadCount;

    public WorkThreadFactory(boolean workManagerPrefix) {
        this.workManagerPrefix = workManagerPrefix;
        this.threadCount = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable r) {
        // getClass makes a null runnable throw NullPointerException before the counter advances.
        r.getClass();
        String str = workManagerPrefix ? "WM.task-" : "androidx.work-";
        return new Thread(r, MathUtils.newBuilder(str).append(this.threadCount.incrementAndGet()).toString());
    }
}

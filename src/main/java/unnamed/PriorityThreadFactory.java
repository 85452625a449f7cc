package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The schedulers' thread factory: daemon threads named prefix-N (numbered from 1) at the given
 * priority. nonBlocking marks the threads of schedulers that must not run blocking calls
 * (RxSingleScheduler); the threads are built the same way either way.
 */
public final class PriorityThreadFactory extends AtomicLong implements ThreadFactory {
    public final String prefix;
    public final int priority;
    public final boolean nonBlocking;

    public PriorityThreadFactory(String prefix) {
        this(Thread.NORM_PRIORITY, prefix, false);
    }

    public PriorityThreadFactory(int priority, String prefix, boolean nonBlocking) {
        this.prefix = prefix;
        this.priority = priority;
        this.nonBlocking = nonBlocking;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.prefix + '-' + incrementAndGet());
        thread.setPriority(this.priority);
        thread.setDaemon(true);
        return thread;
    }

}

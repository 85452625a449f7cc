/*
 * Scheduler whose workers are single-thread workers built from one shared, priority-aware thread
 * factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends AbstractScheduler {

    private static final String RX_THREAD_PRIORITY = "rx3.newthread-priority";

    public static final PriorityThreadFactory THREAD_FACTORY;

    public final ThreadFactory threadFactory = THREAD_FACTORY;

    static {
        // The priority comes from the rx3.newthread-priority system property, defaulting to normal
        // and clamped to the 1 to 10 range, so 15 becomes 10.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Integer.getInteger(RX_THREAD_PRIORITY, Thread.NORM_PRIORITY)));

        THREAD_FACTORY = new PriorityThreadFactory(priority, "RxNewThreadScheduler", false);
    }

    @Override
    public final TimedExecutor createWorker() {
        return new SingleThreadWorker(threadFactory);
    }
}

package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NewThreadSchedulerHolder extends ObservableSupplier {
    /**
     * Thread priority comes from rx3.newthread-priority, default 5, clamped to 1..10. For example,
     * 15 gives 10 and 0 gives 1.
     */
    public static final PriorityThreadFactory NEW_THREAD_SCHEDULER = new PriorityThreadFactory(Math.max(1, Math.min(10, Integer.getInteger("rx3.newthread-priority", 5).intValue())), "RxNewThreadScheduler", false);
    public final ThreadFactory threadFactory;

    public NewThreadSchedulerHolder() {
        threadFactory = NEW_THREAD_SCHEDULER;
    }

    @Override
    public final TimedExecutor createWorker() {
        // Each worker gets its own one-thread scheduled pool from the factory, as the new-thread
        // scheduler's workers do.
        return new ScheduledWorker(java.util.concurrent.Executors.newScheduledThreadPool(1, threadFactory));
    }
}

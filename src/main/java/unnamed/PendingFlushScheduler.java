package unnamed;

import java.util.concurrent.Executor;

/**
 * A scheduler whose task runs on executor; threads waiting under lock for pending work are woken
 * by flushPending (TaskRunnable4 kind 26 hands the task on, then flushes with no count left).
 */
public final class PendingFlushScheduler {
    public Executor executor;
    public Runnable task;
    public final Object lock = new Object();
    public int pendingCount;

    /** Wakes every thread waiting on lock; call it while holding lock. */
    public void flushPending() {
        lock.notifyAll();
    }
}

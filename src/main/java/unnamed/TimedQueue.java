package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One pending timeout in the watchdog's queue, ordered by deadline (System.nanoTime) behind the
 * shared head node. ProviderUtils.takeNextItem waits on available, under lock, for the head's
 * first entry to expire; after pollTimeout ms with nothing queued the watchdog may stop.
 */
public class TimedQueue {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition available = lock.newCondition();
    public static final long pollTimeout = 60_000L;
    public static final long maxWait = TimeUnit.MILLISECONDS.toNanos(pollTimeout);

    /** The head node; its next is the entry that expires first. */
    public static TimedQueue shared;

    public TimedQueue next;
    public long deadline;
}

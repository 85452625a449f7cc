package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * A Timeout that a background watchdog thread enforces while an operation runs: enter() puts it
 * in a queue ordered by when it times out, exit() takes it out again and tells whether it timed
 * out meanwhile. When its time comes the watchdog calls timedOut() (subclasses close the socket
 * or stream there). The watchdog thread stops after a minute with nothing queued.
 */
public class WatchdogTimeout extends Timeout {
    private static final long IDLE_TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(60);
    private static final Object LOCK = new Object();

    /** Head of the queue (a sentinel); null while no watchdog thread runs. */
    private static WatchdogTimeout head;

    private boolean inQueue;
    private WatchdogTimeout next;
    private long timeoutAt;

    /** Starts watching this timeout; no-op when it has neither a timeout nor a deadline. */
    public final void enter() {
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        if (timeoutNanos == 0L && !hasDeadline) {
            return;
        }
        synchronized (LOCK) {
            if (inQueue) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            inQueue = true;
            schedule(this, timeoutNanos, hasDeadline);
        }
    }

    /** Stops watching; true when the timeout was reached while watched. */
    public final boolean exit() {
        synchronized (LOCK) {
            if (!inQueue) {
                return false;
            }
            inQueue = false;
            for (WatchdogTimeout prev = head; prev != null; prev = prev.next) {
                if (prev.next == this) {
                    prev.next = this.next;
                    this.next = null;
                    return false;
                }
            }
            // Not in the queue any more: the watchdog already took it out and timed it out.
            return true;
        }
    }

    /** Called on the watchdog thread when the time is up. */
    public void timedOut() {
    }

    /** The exception an operation that ran out of time throws, with cause as its cause. */
    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    private long remainingNanos(long now) {
        return timeoutAt - now;
    }

    private static void schedule(WatchdogTimeout node, long timeoutNanos, boolean hasDeadline) {
        if (head == null) {
            head = new WatchdogTimeout();
            Thread watchdog = new Thread(WatchdogTimeout::runWatchdog, "Okio Watchdog");
            watchdog.setDaemon(true);
            watchdog.start();
        }
        long now = System.nanoTime();
        if (timeoutNanos != 0L && hasDeadline) {
            node.timeoutAt = now + Math.min(timeoutNanos, node.deadlineNanoTime - now);
        } else if (timeoutNanos != 0L) {
            node.timeoutAt = now + timeoutNanos;
        } else {
            node.timeoutAt = node.deadlineNanoTime;
        }
        long remaining = node.remainingNanos(now);
        WatchdogTimeout prev = head;
        while (prev.next != null && remaining >= prev.next.remainingNanos(now)) {
            prev = prev.next;
        }
        node.next = prev.next;
        prev.next = node;
        if (prev == head) {
            // The new node is the first to time out: wake the watchdog to wait for it.
            LOCK.notifyAll();
        }
    }

    /**
     * Takes the first node out of the queue once its time is up and returns it; returns null when
     * it waited instead, or head itself when the queue stayed empty for the idle period.
     * Called with LOCK held.
     */
    private static WatchdogTimeout awaitTimeout() throws InterruptedException {
        WatchdogTimeout node = head.next;
        if (node == null) {
            long start = System.nanoTime();
            waitNanos(IDLE_TIMEOUT_NANOS);
            return head.next == null && System.nanoTime() - start >= IDLE_TIMEOUT_NANOS ? head : null;
        }
        long waitNanos = node.remainingNanos(System.nanoTime());
        if (waitNanos > 0L) {
            waitNanos(waitNanos);
            return null;
        }
        head.next = node.next;
        node.next = null;
        return node;
    }

    private static void waitNanos(long nanos) throws InterruptedException {
        long millis = nanos / 1_000_000L;
        LOCK.wait(millis, (int) (nanos - millis * 1_000_000L));
    }

    private static void runWatchdog() {
        while (true) {
            try {
                WatchdogTimeout timedOut;
                synchronized (LOCK) {
                    timedOut = awaitTimeout();
                    if (timedOut == head) {
                        head = null;
                        return;
                    }
                }
                if (timedOut != null) {
                    timedOut.timedOut();
                }
            } catch (InterruptedException ignored) {
                // Keep watching.
            }
        }
    }
}

package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * How long an I/O operation of the sink/source copies may take: a per-operation timeout and an
 * optional absolute deadline (System.nanoTime based). throwIfReached is the check the blocking
 * operations make.
 */
public class Timeout {
    /** A timeout that never times out. */
    public static final Timeout NONE = new NoOpTimeout();

    public boolean hasDeadline;
    public long deadlineNanoTime;
    public long timeoutNanos;

    /** Sets the per-operation timeout in milliseconds; 0 means none. */
    public Timeout timeout(long timeoutMillis) {
        if (timeoutMillis < 0) {
            throw new IllegalArgumentException("timeout < 0: " + timeoutMillis);
        }
        this.timeoutNanos = TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
        return this;
    }

    public boolean hasDeadline() {
        return this.hasDeadline;
    }

    public long deadlineNanoTime() {
        if (!this.hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return this.deadlineNanoTime;
    }

    public Timeout deadlineNanoTime(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    /** Sets the deadline to the given number of milliseconds from now. */
    public Timeout deadlineAfter(long durationMillis) {
        if (durationMillis <= 0) {
            throw new IllegalArgumentException("duration <= 0: " + durationMillis);
        }
        return deadlineNanoTime(System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(durationMillis));
    }

    public Timeout clearTimeout() {
        this.timeoutNanos = 0;
        return this;
    }

    public Timeout clearDeadline() {
        this.hasDeadline = false;
        return this;
    }

    /** Throws when the thread was interrupted or the deadline has passed. */
    public void throwIfReached() throws InterruptedIOException {
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
        if (this.hasDeadline && this.deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}

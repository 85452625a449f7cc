package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that is completed from outside: with a value, a failure, or a cancellation.
 */
public class PendingFuture<V> implements Future<V>, FailureAwareFuture {
    /**
     * Whether a cancellation records where it came from.
     */
    public static final boolean enabled = Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));

    public boolean done;
    public boolean cancelled;
    public V value;
    public Throwable failure;

    public synchronized boolean set(V value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        notifyAll();
        return true;
    }

    public synchronized boolean setException(Throwable failure) {
        if (done) {
            return false;
        }
        this.failure = failure;
        done = true;
        notifyAll();
        return true;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (done) {
            return false;
        }
        cancelled = true;
        if (enabled) {
            failure = new CancellationException("Future.cancel() was called.");
        }
        done = true;
        notifyAll();
        return true;
    }

    @Override
    public synchronized Throwable tryGetFailure() {
        return done && !cancelled ? failure : null;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private V result() throws ExecutionException {
        if (cancelled) {
            CancellationException e = new CancellationException("Task was cancelled.");
            if (failure != null) {
                e.initCause(failure);
            }
            throw e;
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}

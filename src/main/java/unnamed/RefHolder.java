package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Future over a group of input futures: each finished input stores its value at its slot, and
 * when the last one is counted the whole result is set as a list in input order.
 */
public class RefHolder implements Future {
    // The inputs; cleared when the aggregate is cancelled or done.
    public volatile Collection futures;
    private final Object[] values;
    private final AtomicInteger remaining;
    private final CountDownLatch done = new CountDownLatch(1);
    private final Object lock = new Object();
    private Object result;
    private Throwable failure;
    private boolean cancelled;
    private boolean completed;

    public RefHolder(Collection futures) {
        this.futures = futures;
        int size = futures == null ? 0 : futures.size();
        this.values = new Object[size];
        this.remaining = new AtomicInteger(size);
    }

    /** Stores the value of a finished input at slot index; a failed input fails the aggregate. */
    public void collectValue(int index, Future future) {
        try {
            Object value = getUninterruptibly(future);
            if (index >= 0 && index < values.length) {
                values[index] = value;
            }
        } catch (ExecutionException e) {
            setException(e.getCause() == null ? e : e.getCause());
        } catch (Throwable t) {
            setException(t);
        }
    }

    /**
     * Counts one input as finished. The last one sets the collected values as the result, unless
     * failure is given or the aggregate is already done.
     */
    public void decrementCountAndComplete(Throwable failure) {
        if (failure != null) {
            setException(failure);
        }
        if (remaining.decrementAndGet() == 0) {
            ArrayList list = new ArrayList(values.length);
            Collections.addAll(list, values);
            set(Collections.unmodifiableList(list));
            futures = null;
        }
    }

    /** Sets the result; returns false when the aggregate was already done. */
    public boolean set(Object value) {
        synchronized (lock) {
            if (completed) return false;
            result = value;
            completed = true;
        }
        done.countDown();
        return true;
    }

    public boolean setException(Throwable t) {
        synchronized (lock) {
            if (completed) return false;
            failure = t;
            completed = true;
        }
        futures = null;
        done.countDown();
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Collection inputs;
        synchronized (lock) {
            if (completed) return false;
            cancelled = true;
            completed = true;
            inputs = futures;
            futures = null;
        }
        done.countDown();
        // The cancellation is passed on to inputs that are still running.
        if (inputs != null) {
            for (Object input : inputs) {
                if (input instanceof Future) {
                    ((Future) input).cancel(mayInterruptIfRunning);
                }
            }
        }
        return true;
    }

    @Override
    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    @Override
    public boolean isDone() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        return report();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return report();
    }

    private Object report() throws ExecutionException {
        synchronized (lock) {
            if (cancelled) throw new CancellationException();
            if (failure != null) throw new ExecutionException(failure);
            return result;
        }
    }

    private static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The collected values so far, in input order; unset slots are null. */
    public List snapshot() {
        ArrayList list = new ArrayList(values.length);
        Collections.addAll(list, values);
        return list;
    }
}

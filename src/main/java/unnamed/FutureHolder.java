package unnamed;

import java.util.concurrent.Future;

/**
 * Holds the future of a scheduled task so that it can be cancelled before or after the task is
 * scheduled: a future set after markCancelled is cancelled at once instead of kept. All state
 * is guarded by the owner's lock.
 */
public final class FutureHolder {
    public final Object lock;
    public Future future;
    public boolean cancelled;

    public FutureHolder(Object lock) {
        this.lock = lock;
    }

    public void setFuture(Future future) {
        boolean cancelNow;
        synchronized (lock) {
            cancelNow = cancelled;
            if (!cancelNow) {
                this.future = future;
            }
        }
        if (cancelNow) {
            future.cancel(false);
        }
    }

    /** Marks the holder cancelled and returns the future to cancel, null if none was set yet. */
    public Future markCancelled() {
        synchronized (lock) {
            cancelled = true;
            return future;
        }
    }

    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }
}

package unnamed;

import java.util.ArrayDeque;

/**
 * Keeps up to maxSize released callback objects for reuse.
 */
public final class CallbackPool {
    public final int maxSize;
    private final ArrayDeque<Object> free = new ArrayDeque<>();

    public CallbackPool(int maxSize) {
        this.maxSize = maxSize;
    }

    /** A pooled object, or null when the pool is empty and the caller must make one. */
    public final synchronized Object acquire() {
        return free.poll();
    }

    /** Keeps the object while the pool has room; returns whether it was kept. */
    public final synchronized boolean release(Object callback) {
        if (callback == null || free.size() >= maxSize) {
            return false;
        }
        free.push(callback);
        return true;
    }
}

package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Keeps up to maxSize emptied lists for reuse.
 */
public final class ListPool {
    public final int maxSize;
    private final ArrayDeque<ArrayList<Object>> free = new ArrayDeque<>();

    public ListPool(int maxSize) {
        this.maxSize = maxSize;
    }

    /** A pooled empty list, or a new one when the pool is empty. */
    public final synchronized ArrayList<Object> acquire() {
        ArrayList<Object> list = free.poll();
        return list != null ? list : new ArrayList<>();
    }

    /** Empties the list and keeps it while the pool has room. */
    public final synchronized void release(ArrayList<Object> list) {
        list.clear();
        if (free.size() < maxSize) {
            free.push(list);
        }
    }
}

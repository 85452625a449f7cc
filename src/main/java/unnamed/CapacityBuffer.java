package unnamed;

import java.util.ArrayDeque;

/**
 * The free items of a DynamicHolder pool (kind 19), at most capacity of them; pop gives null when
 * none is free.
 */
public final class CapacityBuffer implements ItemStack {
    public final int capacity;
    public final ArrayDeque<Object> items = new ArrayDeque<>();

    public CapacityBuffer(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public synchronized Object pop() {
        return items.pollLast();
    }

    /** Keeps an item for reuse; false when the pool is full. */
    public synchronized boolean push(Object item) {
        if (items.size() >= capacity) {
            return false;
        }
        items.addLast(item);
        return true;
    }
}

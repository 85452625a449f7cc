package unnamed;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.RandomAccess;

/**
 * A result that is filled and then completed. As a list builder it takes elements until
 * complete(), after which it is read-only (EMPTY is the shared completed empty list); as a single
 * result it carries value (or data and resultCode) once complete(value) has run.
 */
public final class PendingResult extends AbstractList implements RandomAccess {
    public static final PendingResult EMPTY = new PendingResult(0);

    static {
        EMPTY.finished = true;
    }

    public Object[] items;
    public int count;
    public volatile boolean finished;
    public Object value;
    public Object data;
    public int resultCode;

    public PendingResult(int capacity) {
        this.items = new Object[Math.max(0, capacity)];
    }

    /** Ends the building; later changes throw. */
    public final void complete() {
        finished = true;
    }

    /** Completes with a value; a result already completed keeps its value. */
    public final synchronized boolean complete(Object result) {
        if (finished) return false;
        value = result;
        finished = true;
        return true;
    }

    private void checkMutable() {
        if (finished) throw new UnsupportedOperationException();
    }

    @Override
    public final Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + count);
        }
        return items[index];
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final void add(int index, Object element) {
        checkMutable();
        if (index < 0 || index > count) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + count);
        }
        if (count == items.length) {
            items = Arrays.copyOf(items, Math.max(4, items.length + (items.length >> 1) + 1));
        }
        System.arraycopy(items, index, items, index + 1, count - index);
        items[index] = element;
        count++;
        modCount++;
    }

    @Override
    public final Object set(int index, Object element) {
        checkMutable();
        Object old = get(index);
        items[index] = element;
        return old;
    }

    @Override
    public final Object remove(int index) {
        checkMutable();
        Object old = get(index);
        System.arraycopy(items, index + 1, items, index, count - index - 1);
        items[--count] = null;
        modCount++;
        return old;
    }
}

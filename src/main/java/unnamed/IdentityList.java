package unnamed;

import java.util.Arrays;

/**
 * Long keys (ids) mapped to values, keys kept sorted so lookups binary-search them. A removed
 * entry holds IntUtils.lock and sets garbage until the arrays are compacted.
 */
public final class IdentityList {
    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int size;
    public boolean garbage;

    public static int search(long[] keys, int size, long key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long value = keys[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    public final void gc() {
        int out = 0;
        for (int i = 0; i < size; i++) {
            if (values[i] != IntUtils.lock) {
                keys[out] = keys[i];
                values[out] = values[i];
                out++;
            }
        }
        Arrays.fill(values, out, size, null);
        size = out;
        garbage = false;
    }

    public final Object get(long key) {
        int index = search(keys, size, key);
        return index < 0 || values[index] == IntUtils.lock ? null : values[index];
    }

    /** The value at an index (not a key): get(long) looks a key up. */
    public final Object get(int index) {
        return valueAt(index);
    }

    public final void put(Object value, long key) {
        int index = search(keys, size, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        index = ~index;
        if (index < size && values[index] == IntUtils.lock) {
            keys[index] = key;
            values[index] = value;
            return;
        }
        if (garbage && size >= keys.length) {
            gc();
            index = ~search(keys, size, key);
        }
        if (size >= keys.length) {
            int capacity = Math.max(size + 1, size * 2);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        System.arraycopy(keys, index, keys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        keys[index] = key;
        values[index] = value;
        size++;
    }

    public final int size() {
        if (garbage) {
            gc();
        }
        return size;
    }

    public final long idAt(int index) {
        if (garbage) {
            gc();
        }
        return keys[index];
    }

    public final Object valueAt(int index) {
        if (garbage) {
            gc();
        }
        return values[index];
    }
}

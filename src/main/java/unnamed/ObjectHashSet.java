package unnamed;

/**
 * An open-addressing hash set with linear probing, as DisposableContainer sizes it: keys has a
 * power-of-two length, mask is its length - 1, and the table doubles once size reaches maxSize.
 */
public final class ObjectHashSet {
    public Object[] keys;
    public int mask;
    public int maxSize;
    public int size;

    public static int spread(int hash) {
        int h = hash * -1640531527;
        return h ^ (h >>> 16);
    }

    public final boolean add(Object value) {
        Object[] table = keys;
        int m = mask;
        int index = spread(value.hashCode()) & m;
        Object current = table[index];
        if (current != null) {
            if (current.equals(value)) {
                return false;
            }
            do {
                index = (index + 1) & m;
                current = table[index];
                if (current == null) {
                    break;
                }
                if (current.equals(value)) {
                    return false;
                }
            } while (true);
        }
        table[index] = value;
        if (++size >= maxSize) {
            rehash();
        }
        return true;
    }

    /** Removes the key at index and moves later keys of the same probe run back into the gap. */
    public final boolean removeEntry(int index, int mask, Object[] keys) {
        size--;
        while (true) {
            int last = index;
            index = (index + 1) & mask;
            Object current;
            while (true) {
                current = keys[index];
                if (current == null) {
                    keys[last] = null;
                    return true;
                }
                int slot = spread(current.hashCode()) & mask;
                if (last <= index ? (last >= slot || slot > index) : (last >= slot && slot > index)) {
                    break;
                }
                index = (index + 1) & mask;
            }
            keys[last] = current;
        }
    }

    public final void rehash() {
        Object[] old = keys;
        int capacity = old.length << 1;
        int m = capacity - 1;
        Object[] table = new Object[capacity];
        for (Object key : old) {
            if (key == null) {
                continue;
            }
            int index = spread(key.hashCode()) & m;
            while (table[index] != null) {
                index = (index + 1) & m;
            }
            table[index] = key;
        }
        mask = m;
        maxSize = (int) (capacity * 0.75f);
        keys = table;
    }
}

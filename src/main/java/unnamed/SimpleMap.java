package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

/**
 * A compact map that keeps its keys sorted by hash code in parallel arrays, so a lookup is a
 * binary search over the hashes followed by an equals scan among the keys that share one.
 */
public class SimpleMap {
    public int[] hashes;
    public Object[] keys;
    public Object[] values;
    public int size;

    public SimpleMap(int capacity) {
        hashes = new int[Math.max(capacity, 0)];
        keys = new Object[Math.max(capacity, 0)];
        values = new Object[Math.max(capacity, 0)];
    }

    /** Index of a key with this hash, or the bitwise complement of where it would go. */
    private int indexOf(Object key, int hash) {
        int lo = 0;
        int hi = size - 1;
        int found = -1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int h = hashes[mid];
            if (h < hash) {
                lo = mid + 1;
            } else if (h > hash) {
                hi = mid - 1;
            } else {
                found = mid;
                break;
            }
        }
        if (found < 0) {
            return ~lo;
        }
        if (Logger5.equalsNullable(key, keys[found])) {
            return found;
        }
        int end = found + 1;
        for (; end < size && hashes[end] == hash; end++) {
            if (Logger5.equalsNullable(key, keys[end])) {
                return end;
            }
        }
        for (int i = found - 1; i >= 0 && hashes[i] == hash; i--) {
            if (Logger5.equalsNullable(key, keys[i])) {
                return i;
            }
        }
        return ~end;
    }

    public int indexOfKey(Object key) {
        return indexOf(key, key == null ? 0 : key.hashCode());
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (Logger5.equalsNullable(value, values[i])) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? values[index] : null;
    }

    public Object getOrDefault(Object key, Object defaultValue) {
        int index = indexOfKey(key);
        return index >= 0 ? values[index] : defaultValue;
    }

    public Object keyAt(int index) {
        return keys[index];
    }

    public Object valueAt(int index) {
        return values[index];
    }

    public Object setValueAt(int index, Object value) {
        Object old = values[index];
        values[index] = value;
        return old;
    }

    public boolean isEmpty() {
        return size <= 0;
    }

    public int size() {
        return size;
    }

    public void ensureCapacity(int minimumCapacity) {
        if (hashes.length < minimumCapacity) {
            int[] newHashes = new int[minimumCapacity];
            Object[] newKeys = new Object[minimumCapacity];
            Object[] newValues = new Object[minimumCapacity];
            System.arraycopy(hashes, 0, newHashes, 0, size);
            System.arraycopy(keys, 0, newKeys, 0, size);
            System.arraycopy(values, 0, newValues, 0, size);
            hashes = newHashes;
            keys = newKeys;
            values = newValues;
        }
    }

    public Object put(Object key, Object value) {
        int hash = key == null ? 0 : key.hashCode();
        int index = indexOf(key, hash);
        if (index >= 0) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        index = ~index;
        int count = size;
        if (count >= hashes.length) {
            ensureCapacity(count < 4 ? 4 : count + (count >> 1));
        }
        if (count != size) {
            throw new ConcurrentModificationException();
        }
        System.arraycopy(hashes, index, hashes, index + 1, count - index);
        System.arraycopy(keys, index, keys, index + 1, count - index);
        System.arraycopy(values, index, values, index + 1, count - index);
        hashes[index] = hash;
        keys[index] = key;
        values[index] = value;
        size = count + 1;
        return null;
    }

    public Object putIfAbsent(Object key, Object value) {
        Object current = get(key);
        if (current == null) {
            current = put(key, value);
        }
        return current;
    }

    /** Copies every mapping of another map of this kind. */
    public void putAllFrom(SimpleMap other) {
        int count = other.size;
        ensureCapacity(size + count);
        for (int i = 0; i < count; i++) {
            put(other.keyAt(i), other.valueAt(i));
        }
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public Object removeAt(int index) {
        Object old = values[index];
        int count = size;
        System.arraycopy(hashes, index + 1, hashes, index, count - index - 1);
        System.arraycopy(keys, index + 1, keys, index, count - index - 1);
        System.arraycopy(values, index + 1, values, index, count - index - 1);
        keys[count - 1] = null;
        values[count - 1] = null;
        size = count - 1;
        return old;
    }

    public void clear() {
        for (int i = 0; i < size; i++) {
            keys[i] = null;
            values[i] = null;
        }
        size = 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof SimpleMap) {
            SimpleMap map = (SimpleMap) other;
            if (size != map.size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                Object key = keyAt(i);
                int index = map.indexOfKey(key);
                if (index < 0 || !Logger5.equalsNullable(valueAt(i), map.valueAt(index))) {
                    return false;
                }
            }
            return true;
        }
        if (other instanceof Map) {
            Map map = (Map) other;
            if (size != map.size()) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                Object key = keyAt(i);
                Object value = valueAt(i);
                if (!Logger5.equalsNullable(value, map.get(key)) || (value == null && !map.containsKey(key))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < size; i++) {
            Object value = values[i];
            result += hashes[i] ^ (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder(size * 28);
        builder.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            Object key = keyAt(i);
            builder.append(key == this ? "(this Map)" : key);
            builder.append('=');
            Object value = valueAt(i);
            builder.append(value == this ? "(this Map)" : value);
        }
        builder.append('}');
        return builder.toString();
    }
}

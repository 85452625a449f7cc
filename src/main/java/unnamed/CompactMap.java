package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A map (not a java.util.Map: values() gives the value array) that keeps its keys and values in
 * two arrays, in insertion order until a removal moves the
 * last entry into the freed slot. modCount grows by 32 on every change, so iterators can tell.
 */
public final class CompactMap {
    // Returned by lookups that find nothing.
    public static final Object SENTINEL = new Object();

    public Object[] keyArray;
    public Object[] valueArray;
    public int size;
    public int modCount;
    // Key to slot, so lookups need not walk the arrays.
    public final HashMap<Object, Integer> slots = new HashMap<>();

    public CompactMap(int expectedSize) {
        int capacity = Math.max(4, expectedSize);
        this.keyArray = new Object[capacity];
        this.valueArray = new Object[capacity];
    }

    /** The map that took over from the arrays, if any; this map never hands over, so null. */
    public Map backingMap() {
        return null;
    }

    public Object[] keys() {
        return keyArray;
    }

    public Object[] values() {
        return valueArray;
    }

    public int indexOf(Object key) {
        Integer slot = slots.get(key);
        return slot == null ? -1 : slot;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public boolean containsKey(Object key) {
        return slots.containsKey(key);
    }

    public Object get(Object key) {
        int i = indexOf(key);
        return i == -1 ? null : valueArray[i];
    }

    public Object put(Object key, Object value) {
        int i = indexOf(key);
        if (i != -1) {
            Object old = valueArray[i];
            valueArray[i] = value;
            return old;
        }
        if (size == keyArray.length) {
            int capacity = Math.max(4, size * 2);
            keyArray = Arrays.copyOf(keyArray, capacity);
            valueArray = Arrays.copyOf(valueArray, capacity);
        }
        keyArray[size] = key;
        valueArray[size] = value;
        slots.put(key, size);
        size++;
        modCount += 32;
        return null;
    }

    public Object remove(Object key) {
        int i = indexOf(key);
        if (i == -1) {
            return null;
        }
        Object old = valueArray[i];
        int last = size - 1;
        slots.remove(key);
        if (i != last) {
            keyArray[i] = keyArray[last];
            valueArray[i] = valueArray[last];
            slots.put(keyArray[i], i);
        }
        keyArray[last] = null;
        valueArray[last] = null;
        size--;
        modCount += 32;
        return old;
    }

    public void clear() {
        if (size == 0) {
            return;
        }
        Arrays.fill(keyArray, 0, size, null);
        Arrays.fill(valueArray, 0, size, null);
        slots.clear();
        size = 0;
        modCount += 32;
    }

    public Set keySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new CollectionIterator(CompactMap.this, 0);
            }

            @Override
            public int size() {
                return size;
            }

            @Override
            public boolean contains(Object o) {
                return containsKey(o);
            }
        };
    }

    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new CollectionIterator(CompactMap.this, 1);
            }

            @Override
            public int size() {
                return size;
            }

            @Override
            public boolean contains(Object o) {
                if (!(o instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry e = (Map.Entry) o;
                int i = indexOf(e.getKey());
                return i != -1 && Objects.equals(valueArray[i], e.getValue());
            }
        };
    }
}

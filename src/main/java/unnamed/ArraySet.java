package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A hash set that keeps its elements packed in one array. Removing an element moves the last one
 * into its slot, which ElementIterator relies on. Every change adds 32 to modCount.
 */
public final class ArraySet extends AbstractSet {
    public Object[] elements = new Object[4];
    public final HashMap<Object, Integer> indexes = new HashMap<>();
    public int size;
    public int modCount;

    public static ArraySet create() {
        return new ArraySet();
    }

    public final Object[] elements() {
        return elements;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean contains(Object o) {
        return indexes.containsKey(o);
    }

    @Override
    public boolean add(Object o) {
        if (indexes.containsKey(o)) {
            return false;
        }
        if (size == elements.length) {
            elements = Arrays.copyOf(elements, size * 2);
        }
        elements[size] = o;
        indexes.put(o, size);
        size++;
        modCount += 32;
        return true;
    }

    @Override
    public boolean remove(Object o) {
        Integer index = indexes.remove(o);
        if (index == null) {
            return false;
        }
        int last = size - 1;
        if (index != last) {
            Object moved = elements[last];
            elements[index] = moved;
            indexes.put(moved, index);
        }
        elements[last] = null;
        size = last;
        modCount += 32;
        return true;
    }

    @Override
    public void clear() {
        Arrays.fill(elements, 0, size, null);
        indexes.clear();
        size = 0;
        modCount += 32;
    }

    @Override
    public Iterator iterator() {
        return new ElementIterator(this);
    }
}

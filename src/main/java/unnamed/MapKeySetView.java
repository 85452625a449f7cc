/*
 * Collection view over an IndexedMap's elements. Lookups, removals, clear and size go straight to
 * the backing map, so changes on either side show through, while add and addAll are refused. Bulk
 * removals and both toArray forms walk the map by index through elementAt and count.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class MapKeySetView implements Collection {
    public final IndexedMap backing;

    public MapKeySetView(IndexedMap backing) {
        this.backing = backing;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backing.indexOf(obj) >= 0;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new IndexedMapIterator(this.backing, 1);
    }

    @Override
    public final boolean remove(Object obj) {
        IndexedMap map = this.backing;
        int index = map.indexOf(obj);
        if (index < 0) {
            return false;
        }
        map.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        IndexedMap map = this.backing;
        int size = map.count;
        boolean removed = false;
        int i = 0;
        // Each removal steps i back and lowers the bound, so slot i is examined again: with 5
        // elements and a hit at index 2, i returns to 2 and the loop now stops at 4.
        while (i < size) {
            if (elements.contains(map.elementAt(i))) {
                map.removeAt(i);
                i--;
                size--;
                removed = true;
            }
            i++;
        }
        return removed;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        IndexedMap map = this.backing;
        int size = map.count;
        boolean removed = false;
        int i = 0;
        while (i < size) {
            // Same index walk as removeAll with the test inverted, so elements absent from the
            // argument are the ones removed.
            if (!elements.contains(map.elementAt(i))) {
                map.removeAt(i);
                i--;
                size--;
                removed = true;
            }
            i++;
        }
        return removed;
    }

    @Override
    public final int size() {
        return this.backing.count;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        IndexedMap map = this.backing;
        int i = map.count;
        // A too-short array is replaced by a new one of the same component type sized to count;
        // for example, passing a String[0] for 3 elements returns a new String[3].
        if (array.length < i) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), i);
        }
        for (int i2 = 0; i2 < i; i2++) {
            array[i2] = map.elementAt(i2);
        }
        // When the given array is longer than needed, the slot right after the last element is set
        // to null, as the Collection contract requires.
        if (array.length > i) {
            array[i] = null;
        }
        return array;
    }

    @Override
    public final Object[] toArray() {
        IndexedMap map = this.backing;
        int i = map.count;
        Object[] result = new Object[i];
        for (int i2 = 0; i2 < i; i2++) {
            result[i2] = map.elementAt(i2);
        }
        return result;
    }
}

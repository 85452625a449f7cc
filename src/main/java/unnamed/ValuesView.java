package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The live values of an ArrayMap2: it reads and removes through the map, so changes show on both
 * sides.
 */
public final class ValuesView extends AbstractCollection {
    public final ArrayMap2 map;

    public ValuesView(ArrayMap2 map) {
        this.map = map;
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final boolean contains(Object value) {
        return map.containsValue(value);
    }

    /** Removes the first mapping holding value. */
    @Override
    public final boolean remove(Object value) {
        int index = map.indexOfValue(value);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final Iterator iterator() {
        return new Iterator() {
            int index;
            boolean canRemove;

            @Override
            public boolean hasNext() {
                return index < map.size();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                canRemove = true;
                return map.valueAt(index++);
            }

            @Override
            public void remove() {
                if (!canRemove) {
                    throw new IllegalStateException();
                }
                canRemove = false;
                map.removeAt(--index);
            }
        };
    }
}

package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * The live key set of an ArrayMap2: it reads and removes through the map, so changes show on
 * both sides.
 */
public final class KeySetView extends AbstractSet {
    public final ArrayMap2 map;

    public KeySetView(ArrayMap2 map) {
        this.map = map;
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public final boolean remove(Object key) {
        if (map.containsKey(key)) {
            map.remove(key);
            return true;
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection keys) {
        return map.containsAllKeys(keys);
    }

    @Override
    public final boolean removeAll(Collection keys) {
        return map.removeAllKeys(keys);
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final Iterator iterator() {
        Iterator entries = map.entrySet().iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                return ((Map.Entry) entries.next()).getKey();
            }

            @Override
            public void remove() {
                entries.remove();
            }
        };
    }

    public final Iterator internalIterator() {
        return iterator();
    }
}

/*
 * Live view over the values of a ReadyGate map. Reads, removal and clear go straight to the map,
 * so a change on either side shows in the other. Adding is refused, because a bare value has no
 * key to file it under. remove, removeAll and retainAll each call checkMutable before changing
 * anything.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection extends AbstractCollection implements Collection, kotlin.jvm.internal.markers.KMutableCollection {
    public final ReadyGate map;

    public MapValuesCollection(ReadyGate readygate) {
        this.map = readygate;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // getClass throws on a null argument, so null fails with NullPointerException before the
        // unsupported-operation error.
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        ReadyGate readygate = this.map;
        readygate.getClass();
        return new MapIterator(readygate, 2);
    }

    @Override
    public final boolean remove(Object obj) {
        ReadyGate readygate = this.map;
        readygate.checkMutable();
        // Removes one entry holding the value. A negative index means no entry holds it, and the
        // map is left unchanged.
        int index = readygate.indexOfValue(obj);
        if (index < 0) {
            return false;
        }
        readygate.removeEntryAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.map.checkMutable();
        // AbstractCollection removes through this collection's iterator, so removals reach the
        // map.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.map.checkMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        // Reads the map's size field directly rather than counting values.
        return this.map.size;
    }
}

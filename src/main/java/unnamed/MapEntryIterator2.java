/*
 * Iterates an ArrayMap2 by index and returns itself from every call to next, so the same object
 * acts as the Map.Entry for the current position. Key, value, equals, hashCode and setValue all
 * read the map at currentIndex. They are valid only after next and before remove; otherwise they
 * report through Logger3.throwIllegalState. Keeping an entry after advancing therefore shows the
 * newer position, not the one it was returned for.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator2 implements Iterator, Map.Entry {
    public final ArrayMap2 map;
    public int lastIndex;
    public int currentIndex;
    public boolean entryValid;

    public MapEntryIterator2(ArrayMap2 arrayMap) {
        map = arrayMap;
        // The end is fixed when iteration starts, so entries added to the map later are not
        // visited; a map of size 3 gives indices 0, 1 and 2.
        lastIndex = arrayMap.size - 1;
        currentIndex = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (entryValid) {
            if (obj instanceof Map.Entry) {
                Map.Entry e = (Map.Entry) obj;
                Object key = e.getKey();
                int i = currentIndex;
                SimpleMap map2 = map;
                // Two entries are equal when both key and value match under equalsNullable, and
                // null matches only null.
                if (Logger5.equalsNullable(key, map2.keyAt(i)) && Logger5.equalsNullable(e.getValue(), map2.valueAt(currentIndex))) {
                    return true;
                }
            }

            return false;
        } else {
            Logger3.throwIllegalState("This container does not support retaining Map.Entry objects");
            return false;
        }
    }

    @Override
    public final Object getKey() {
        if (entryValid) {
            return map.keyAt(currentIndex);
        }
        Logger3.throwIllegalState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final Object getValue() {
        if (entryValid) {
            return map.valueAt(currentIndex);
        }
        Logger3.throwIllegalState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final boolean hasNext() {
        boolean result;
        // With currentIndex starting at -1, an empty map (lastIndex -1) has no next element.
        if (currentIndex < lastIndex) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        if (entryValid) {
            int index = currentIndex;
            SimpleMap entryMap = map;
            Object key = entryMap.keyAt(index);
            int valueHash = 0;
            int keyHash;
            if (key == null) {
                keyHash = 0;
            } else {
                keyHash = key.hashCode();
            }

            Object value = entryMap.valueAt(currentIndex);
            if (value != null) {
                valueHash = value.hashCode();
            }

            // The key hash XOR the value hash, with null counting as 0, which is the hash rule
            // Map.Entry specifies, so equal entries hash alike.
            return valueHash ^ keyHash;
        } else {
            Logger3.throwIllegalState("This container does not support retaining Map.Entry objects");
            return 0;
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // The index advances before entryValid is set, so accessors read the new position.
            ++currentIndex;
            entryValid = true;
            return this;
        } else {
            ErrorReporter.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        if (entryValid) {
            // After removeAt the map has one entry fewer, so both indices step back by one: the
            // next call to next lands on the same index again, and the end bound still matches the
            // map's size.
            map.removeAt(currentIndex);
            --currentIndex;
            --lastIndex;
            // Clearing the flag blocks a second remove, or any accessor, until next is called
            // again.
            entryValid = false;
        } else {
            ErrorReporter5.throwIllegalState();
        }
    }

    @Override
    public final Object setValue(Object object) {
        if (entryValid) {
            return map.setValueAt(currentIndex, object);
        } else {
            Logger3.throwIllegalState("This container does not support retaining Map.Entry objects");
            return null;
        }
    }

    @Override
    public final String toString() {
        // Goes through getKey and getValue, so it also reports an illegal state when no entry is
        // current.
        return getKey() + "=" + getValue();
    }
}

/*
 * A sorted map that keeps up to 16 entries in an array ordered by key and found by binary search,
 * with larger keys spilling into a TreeMap. putEntry and removeAt keep every array key below every
 * overflow key: an insert into a full array evicts the array's largest entry to the overflow, and
 * a removal refills the array with the overflow's smallest entry. Lookups try the array first and
 * then the overflow, and every mutating path calls checkMutable, so setting immutable makes writes
 * throw.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SortedArrayMap extends AbstractMap {
    /**
     * Holds MapEntry objects in ascending key order at indices 0 to size-1; the array is null
     * until the first insert and again after clear.
     */
    public Object[] entries;
    /**
     * Counts array entries only; size() adds the overflow count to it.
     */
    public int size;
    public boolean immutable;

    // Entries that do not fit into the 16-slot sorted array
    public Map overflow;
    /**
     * Descending view of the overflow TreeMap, replaced together with overflow in ensureOverflow.
     */
    public Map overflowDescending;
    public volatile EntrySetView entrySetView;

    public SortedArrayMap() {
        overflowDescending = overflow = Collections.emptyMap();
    }

    public MapEntry entryAt(int i) {
        if (i >= size) {
            throw new ArrayIndexOutOfBoundsException(i);
        }
        return (MapEntry) entries[i];
    }

    public Set overflowEntries() {
        return overflow.isEmpty() ? Collections.emptySet() : overflow.entrySet();
    }

    public Object putEntry(Comparable comparable, Object obj) {
        checkMutable();
        // A non-negative result is an existing key's slot, so only the value is replaced and the
        // old value is returned.
        int resolve = binarySearch(comparable);
        if (resolve >= 0) {
            return ((MapEntry) entries[resolve]).setValue(obj);
        }
        checkMutable();
        if (entries == null)
            entries = new Object[16];
        // Converts binarySearch's -(insertion + 1) result back into the insertion index.
        resolve = -(resolve + 1);
        // Index 16 arises only when the array is full and the key exceeds every array key, so that
        // key goes straight to the overflow.
        if (resolve >= 16)
            return ensureOverflow().put(comparable, obj);
        // A full array gives up its largest entry to the overflow so that the new key can be
        // inserted below it.
        if (size == 16) {
            MapEntry val = (MapEntry) entries[15];
            size = 15;
            ensureOverflow().put(val.key, val.value);
        }
        Object[] objs = entries;
        // Shifts slots resolve to 14 right by one and overwrites slot 15, which is why the full
        // case moved its last entry out first.
        System.arraycopy(objs, resolve, objs, resolve + 1, 15 - resolve);
        entries[resolve] = new MapEntry(this, comparable, obj);
        size++;
        return null;
    }

    @Override
    public void clear() {
        checkMutable();
        if (size != 0) {
            entries = null;
            size = 0;
        }
        if (!overflow.isEmpty()) {
            overflow.clear();
        }
    }

    @Override
    public boolean containsKey(Object o) {
        Comparable comparable = (Comparable) o;
        int bt = binarySearch(comparable);
        return bt >= 0 || overflow.containsKey(comparable);
    }

    public Object removeAt(int i) {
        checkMutable();
        Object[] object = entries;
        Object object2 = ((MapEntry) object[i]).value;
        System.arraycopy(object, i + 1, object, i, (this.size - i) - 1);
        size--;
        if (!overflow.isEmpty()) {
            // Move the smallest overflow entry into the freed array slot
            Iterator iterator = ensureOverflow().entrySet().iterator();
            Map.Entry next = (Map.Entry) iterator.next();
            entries[size] = new MapEntry(this, (Comparable) next.getKey(), next.getValue());
            size++;
            iterator.remove();
        }
        return object2;
    }

    /**
     * Returns the key's index if it is present, otherwise -(insertion point + 1). The last entry
     * is checked first, so appending a larger key costs one comparison. Example with keys [2, 5,
     * 9] and key 7: 7 < 9, then the midpoints 5 and 9 narrow the low bound to 2, giving -3, which
     * putEntry turns into index 2.
     */
    public final int binarySearch(Comparable comparable) {
        int i7;
        int i6;
        int i10 = size - 1;
        if (i10 >= 0) {
            int compareTo = comparable.compareTo(((MapEntry) entries[i10]).key);
            if (compareTo > 0) {
                i6 = size + 1;
                return -i6;
            }
            if (compareTo == 0) {
                i7 = i10;
                return i7;
            }
        }
        int i11 = 0;
        while (i11 <= i10) {
            int i12 = (i11 + i10) / 2;
            int compareTo = comparable.compareTo(((MapEntry) entries[i12]).key);
            if (compareTo < 0) {
                i10 = i12 - 1;
            } else {
                if (compareTo <= 0) {
                    i6 = i12;
                    return i6;
                }
                i11 = i12 + 1;
            }
        }
        i6 = i11 + 1;
        return -i6;
    }

    @Override
    public final Set entrySet() {
        if (entrySetView == null) {
            entrySetView = new EntrySetView(3, this);
        }
        return entrySetView;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SortedArrayMap)) {
            return super.equals(o);
        }
        SortedArrayMap sortedArrayMap = (SortedArrayMap) o;
        if (size() != sortedArrayMap.size())
            return false;

        int i = size;
        if (i != sortedArrayMap.size) {
            return entrySet().equals(sortedArrayMap.entrySet());
        }
        for (int i2 = 0; i2 < i; i2++) {
            if (!entryAt(i2).equals(sortedArrayMap.entryAt(i2)))
                return false;
        }
        if (i != size()) {
            return overflow.equals(sortedArrayMap.overflow);
        }
        return true;
    }

    public final void checkMutable() {
        if (!immutable)
            return;
        throw new UnsupportedOperationException();
    }

    public final SortedMap ensureOverflow() {
        checkMutable();
        // Swaps the shared empty map for a TreeMap on first need; the TreeMap keeps overflow keys
        // sorted, which removeAt relies on to find the smallest one.
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            overflow = treeMap;
            overflowDescending = treeMap.descendingMap();
        }
        return (SortedMap) overflow;
    }

    @Override
    public Object get(Object o) {
        Comparable comparable = (Comparable) o;
        int i = binarySearch(comparable);
        if (i >= 0) {
            return ((MapEntry) entries[i]).value;
        }
        return overflow.get(comparable);
    }

    @Override
    public int hashCode() {
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            i += entries[i2].hashCode();
        }
        if (overflow.size() > 0) {
            int hashCode = overflow.hashCode();
            i += hashCode;
        }
        return i;
    }

    @Override
    public Object put(Object o, Object o2) {
        Comparable comparable = (Comparable) o;
        return putEntry(comparable, o2);
    }

    @Override
    public Object remove(Object o) {
        checkMutable();
        Comparable comparable = (Comparable) o;
        int i = binarySearch(comparable);
        if (i >= 0) {
            return removeAt(i);
        }
        if (overflow.isEmpty()) {
            return null;
        }
        return overflow.remove(comparable);
    }

    @Override
    public int size() {
        return overflow.size() + size;
    }
}

/*
 * Map entry over a CompactMap that fixes its key at construction and caches an array index for it.
 * Reads and writes go to the map's backing map when it has one. Otherwise they use the parallel
 * keys and values arrays, and they revalidate the cached index first because entries may have
 * moved.
 */
package unnamed;

import java.util.Map;

public final class IndexedMapEntry extends AbstractEntry {
    public final CompactMap map;
    public final Object key;
    public int index;

    public IndexedMapEntry(CompactMap map, int index) {
        super(0);
        this.map = map;
        Object obj = CompactMap.SENTINEL;
        this.key = map.keys()[index];
        this.index = index;
    }

    @Override // unnamed.AbstractEntry
    public final Object getKey() {
        return this.key;
    }

    @Override // unnamed.AbstractEntry
    public final Object getValue() {
        CompactMap compactMap = this.map;
        Map map = compactMap.backingMap();
        if (map != null) {
            return map.get(this.key);
        }
        refreshIndex();
        int i = this.index;
        // An index of -1 means the key is no longer present, so the entry reports null instead of
        // reading the array.
        if (i == -1) {
            return null;
        }
        return compactMap.values()[i];
    }

    @Override // unnamed.AbstractEntry
    public final Object setValue(Object obj) {
        CompactMap compactMap = this.map;
        Map map = compactMap.backingMap();
        Object key = this.key;
        if (map != null) {
            return map.put(key, obj);
        }
        refreshIndex();
        int index = this.index;
        // If the key has vanished, the write re-inserts it through put and reports no previous
        // value.
        if (index == -1) {
            compactMap.put(key, obj);
            return null;
        }
        Object value = compactMap.values()[index];
        compactMap.values()[this.index] = obj;
        return value;
    }

    public final void refreshIndex() {
        int index = this.index;
        CompactMap compactMap = this.map;
        Object obj = this.key;
        // The cached index is kept only if it is below the current size and still holds an equal
        // key. Otherwise indexOf searches again and may yield -1.
        if (index == -1 || index >= compactMap.size() || !java.util.Objects.equals(obj, compactMap.keys()[this.index])) {
            Object obj2 = CompactMap.SENTINEL;
            this.index = compactMap.indexOf(obj);
        }
    }
}

/*
 * Fail-fast iterator over a CompactMap that walks indexes 0 to size - 1 and, depending on kind,
 * yields keys, IndexedMapEntry views or values. It uses nextIndex -1 as its end marker. On every
 * next and remove it compares the map's modCount with its own copy and throws
 * ConcurrentModificationException on a mismatch. remove deletes through the map itself, using the
 * key at the last returned index.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class CollectionIterator implements Iterator {
    public final CompactMap collection;
    public final int kind;
    public final CompactMap source;

    public int lastIndex;

    public int expectedModCount;

    public int nextIndex;

    public CollectionIterator(CompactMap map, int kind) {
        this.kind = kind;
        this.source = map;
        this.collection = map;
        expectedModCount = map.modCount;
        // An empty map starts at the end marker -1, so hasNext is false at once.
        nextIndex = map.isEmpty() ? -1 : 0;
        lastIndex = -1;
    }

    @Override
    public boolean hasNext() {
        return nextIndex >= 0;
    }

    @Override
    public Object next() {
        CompactMap map = collection;
        if (map.modCount == expectedModCount) {
            if (hasNext()) {
                int i = nextIndex;
                lastIndex = i;
                // kind: 0 = keys, 1 = entries, otherwise values
                Object item;
                switch (kind) {
                    case 0:
                        item = source.keys()[i];
                        break;
                    case 1:
                        item = new IndexedMapEntry(source, i);
                        break;
                    default:
                        item = source.values()[i];
                        break;
                }
                // Past the last slot the index becomes -1; for example, with size 3 and i = 2,
                // nextIndex reaches 3 and is reset to -1.
                nextIndex++;
                if (nextIndex >= map.size) {
                    nextIndex = -1;
                }
                return item;
            }
            ErrorReporter.throwNoSuchElement();
            return null;
        }
        throw new ConcurrentModificationException();
    }

    @Override
    public void remove() {
        CompactMap map = collection;
        if (map.modCount == expectedModCount) {
            // A remove needs a preceding next: lastIndex is -1 at start and after each remove, so
            // two removes in a row fail this check.
            WallpaperColorUtils.requireArgumentString("no calls to next() since the last call to remove()", 
                lastIndex >= 0);
            // Counts this iterator's own removal ahead of the map's remove, so later modCount
            // checks compare against the count after that removal and do not treat it as an
            // outside change.
            expectedModCount += 32;
            map.remove(map.keys()[lastIndex]);
            // Stepping back one makes the next call read the same index again; for example, after
            // next returned index 0, nextIndex drops from 1 to 0.
            nextIndex--;
            lastIndex = -1;
            return;
        }
        throw new ConcurrentModificationException();
    }
}

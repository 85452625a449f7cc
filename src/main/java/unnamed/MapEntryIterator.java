/*
 * Iterates the entries of one of three sorted-map classes, chosen by kind: 0 for
 * ListBackedSortedMap, 1 for ArrayBackedSortedMap, 2 for CompactSortedMap. Each map keeps a prefix
 * of entries in a list or array, followed by an overflowEntries map. index walks the prefix, and
 * past its end a lazily created entry-set iterator of overflowEntries takes over. index starts at
 * -1 so the first next() reads position 0. remove() is allowed once per next() and deletes either
 * the prefix entry at index, stepping index back, or the current overflow entry through the
 * overflow iterator.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {
    /**
     * Set by next and cleared by remove, so a second remove without a new next reaches the
     * illegal-state report.
     */
    public boolean canRemove;
    /**
     * Created on first use and then reused for the rest of the iteration; all three kinds store
     * their overflow iterator here.
     */
    public Iterator iterator;
    public final int kind;
    public final AbstractMap map;
    public int index;

    public MapEntryIterator(final ArrayBackedSortedMap map) {
        this.kind = 1;
        this.map = map;
        this.index = -1;
    }

    /**
     * Only kind 0 uses this, since it casts map to ListBackedSortedMap.
     */
    public Iterator getHashIterator() {
        if (this.iterator == null) {
            this.iterator = ((ListBackedSortedMap) this.map).overflowEntries.entrySet().iterator();
        }
        return this.iterator;
    }

    public Iterator getOverflowIterator() {
        // Kind 1 casts to ArrayBackedSortedMap; any other kind here is treated as
        // CompactSortedMap.
        switch (this.kind) {
            case 1:
                if (this.iterator == null) {
                    this.iterator = ((ArrayBackedSortedMap) this.map).overflowEntries.entrySet().iterator();
                }
                return this.iterator;
            default:
                if (this.iterator == null) {
                    this.iterator = ((CompactSortedMap) this.map).overflowEntries.entrySet().iterator();
                }
                return this.iterator;
        }
    }

    @Override
    public final boolean hasNext() {
        final int kind = this.kind;
        final AbstractMap map = this.map;
        switch (kind) {
            case 0: {
                int next = this.index + 1;
                ListBackedSortedMap sorted = (ListBackedSortedMap) map;
                // With entryList size 3 and index 2, next is 3, so the answer comes from the
                // overflow iterator, which is created only when overflowEntries is non-empty.
                return next < sorted.entryList.size()
                        || (!sorted.overflowEntries.isEmpty() && this.getHashIterator().hasNext());
            }
            case 1: {
                int next = this.index + 1;
                ArrayBackedSortedMap sorted = (ArrayBackedSortedMap) map;
                return next < sorted.entryCount
                        || (!sorted.overflowEntries.isEmpty() && this.getOverflowIterator().hasNext());
            }
            default: {
                int next = this.index + 1;
                CompactSortedMap sorted = (CompactSortedMap) map;
                return next < sorted.entryCount
                        || (!sorted.overflowEntries.isEmpty() && this.getOverflowIterator().hasNext());
            }
        }
    }

    @Override
    public final Object next() {
        final int kind = this.kind;
        final AbstractMap map = this.map;
        switch (kind) {
            case 0: {
                this.canRemove = true;
                // index keeps growing past the prefix while overflow entries are returned, which
                // is how remove later tells prefix and overflow apart.
                int next = ++this.index;
                ListBackedSortedMap sorted = (ListBackedSortedMap) map;
                return next < sorted.entryList.size()
                        ? (Map.Entry) sorted.entryList.get(this.index)
                        : (Map.Entry) this.getHashIterator().next();
            }
            case 1: {
                this.canRemove = true;
                int next = this.index + 1;
                this.index = next;
                ArrayBackedSortedMap sorted = (ArrayBackedSortedMap) map;
                // For kinds 1 and 2 only the first entryCount slots of entries count as prefix;
                // later slots are never read.
                return next < sorted.entryCount
                        ? (ArrayMapEntry) sorted.entries[next]
                        : (Map.Entry) this.getOverflowIterator().next();
            }
            default: {
                this.canRemove = true;
                int next = this.index + 1;
                this.index = next;
                CompactSortedMap sorted = (CompactSortedMap) map;
                return next < sorted.entryCount
                        ? (CompactMapEntry) sorted.entries[next]
                        : (Map.Entry) this.getOverflowIterator().next();
            }
        }
    }

    @Override
    public final void remove() {
        final int kind = this.kind;
        final AbstractMap map = this.map;
        switch (kind) {
            case 0: {
                ListBackedSortedMap sorted = (ListBackedSortedMap) map;
                if (this.canRemove) {
                    this.canRemove = false;
                    int capacity = ListBackedSortedMap.INITIAL_CAPACITY;
                    sorted.checkMutable();
                    if (this.index < sorted.entryList.size()) {
                        // The current index is removed and then decremented, so the following
                        // next() comes back to the same position.
                        sorted.removeEntryAt(this.index--);
                    } else {
                        this.getHashIterator().remove();
                    }
                } else {
                    Logger3.illegalState("remove() was called before next()");
                }
                return;
            }
            case 1:
                if (this.canRemove) {
                    this.canRemove = false;
                    ArrayBackedSortedMap sorted = (ArrayBackedSortedMap) map;
                    sorted.checkMutable();
                    int index = this.index;
                    if (index < sorted.entryCount) {
                        // Here index is lowered before removeEntryAt gets the old value, with the
                        // same effect as the post-decrement in case 0.
                        this.index = index - 1;
                        sorted.removeEntryAt(index);
                    } else {
                        // Past the prefix, removal goes through the overflow iterator that
                        // returned the last entry.
                        this.getOverflowIterator().remove();
                    }
                } else {
                    Logger3.illegalState("remove() was called before next()");
                }
                return;
            default:
                if (this.canRemove) {
                    this.canRemove = false;
                    CompactSortedMap sorted = (CompactSortedMap) map;
                    int capacity = CompactSortedMap.INITIAL_CAPACITY;
                    sorted.checkMutable();
                    int index = this.index;
                    if (index < sorted.entryCount) {
                        this.index = index - 1;
                        sorted.removeEntryAt(index);
                    } else {
                        this.getOverflowIterator().remove();
                    }
                } else {
                    Logger3.illegalState("remove() was called before next()");
                }
                return;
        }
    }

    /**
     * The constructors differ only in the kind tag, which fixes the cast every method applies to
     * map.
     */
    public MapEntryIterator(final CompactSortedMap map) {
        this.kind = 2;
        this.map = map;
        this.index = -1;
    }

    public MapEntryIterator(final ListBackedSortedMap map) {
        this.kind = 0;
        this.map = map;
        this.index = -1;
    }
}

/*
 * Iterator over one of two set views, chosen by kind. Kind 0 walks a SortedRangeSet's slice of its
 * table's elements from start to end. Any other kind walks an EntrySetView's PackedTable by
 * position. Neither kind supports remove.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class SetIterator implements Iterator {
    public final int kind;
    public final AbstractSet source;
    public int position;

    public SetIterator(AbstractSet abstractSet, int kind) {
        this.kind = kind;
        this.source = abstractSet;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                int i = this.position;
                SortedRangeSet set = (SortedRangeSet) this.source;
                // For kind 0 the count is end minus start, so position stays relative to the start
                // of the range.
                return i < set.end() - set.start();
            default:
                return this.position < ((PackedTable) ((EntrySetView) this.source).table).size;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                int i = this.position;
                SortedRangeSet set = (SortedRangeSet) this.source;
                if (i >= set.end() - set.start()) {
                    ErrorReporter.noSuchElement();
                    return null;
                }
                Object[] items = set.table.elements;
                // Example: with start 4 and position 2, the element returned is items[6], and
                // position becomes 3.
                int start = i + set.start();
                this.position = i + 1;
                return items[start];
            default:
                Object result = ((PackedTable) ((EntrySetView) this.source).table).lookup(
                        ((PackedTable) ((EntrySetView) this.source).table).packed[this.position++] & 0x1F);
                return result;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}

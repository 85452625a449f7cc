/*
 * Presents one block of table.keysAndValues as a read-only Set, with bounds taken from
 * table.offsets. Membership uses a binary search over that block with a comparator picked by
 * start, and iteration goes through RangeIterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public final class IndexRangeSet extends AbstractSet {
    public final SortedArrayMap2 table;
    public final int start;

    public IndexRangeSet(SortedArrayMap2 table, int start) {
        this.table = table;
        this.start = start;
    }

    // A start of -1 selects the leading block, which begins at index 0.
    public final int getStart() {
        return this.start == -1 ? 0 : this.table.offsets[this.start];
    }

    /**
     * Start -1 reads offsets[0] as its end, so offsets {3, 7} give the block 0 to 3 (size 3) for
     * start -1 and 3 to 7 (size 4) for start 0.
     */
    public final int getEnd() {
        return this.table.offsets[this.start + 1];
    }

    @Override
    public final boolean contains(Object o) {
        int start = this.getStart();
        int end = this.getEnd();
        // The search is correct only if the block is sorted by the comparator chosen here; a
        // nonnegative index means o was found.
        return Arrays.binarySearch(this.table.keysAndValues, start, end, o, this.start == -1 ? SortedArrayMap2.KEY_COMPARATOR : ValueOrder.COMPARATOR) >= 0;
    }

    @Override
    public final Iterator iterator() {
        return new RangeIterator(this, 2);
    }

    @Override
    public final int size() {
        return this.getEnd() - this.getStart();
    }
}

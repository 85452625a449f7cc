/*
 * Read-only set view over one slice of a SortedRangeTable's entries array, with slice limits taken
 * from the table's bounds array. Index -1 means the slice from 0, searched with KEY_ORDER; other
 * indices start at bounds[index] and use RangeComparators.DEFAULT. Membership is a binary search,
 * so each slice must be sorted by its matching comparator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

public final class SortedRangeSet extends AbstractSet {
  public final SortedRangeTable table;
  public final int index;

  public SortedRangeSet(SortedRangeTable table, int index) {
    super();
    this.table = table;
    this.index = index;
  }

  public final int start() {
    int i = this.index;
    if (i == -1) {
      return 0;
    }
    return this.table.bounds[i];
  }

  public final int end() {
    // Exclusive end: index 2 covers entries from bounds[2] up to bounds[3], and index -1 ends at
    // bounds[0].
    return this.table.bounds[this.index + 1];
  }

  @Override
  public final boolean contains(Object obj) {
    SortedRangeTable rangeTable = this.table;
    int start = start();
    int end = end();
    int i = this.index;
    EntryComparator comparator = i == -1 ? SortedRangeTable.KEY_ORDER : RangeComparators.DEFAULT;
    return Arrays.binarySearch(rangeTable.entries, start, end, obj, comparator) >= 0;
  }

  @Override
  public final Iterator iterator() {
    return new SetIterator(this, 0);
  }

  @Override
  public final int size() {
    return end() - start();
  }
}

/*
 * Read-only iterator over ints from first to last inclusive, moving by step, which may be
 * negative.
 */
package unnamed;

import java.util.Iterator;

public final class RangeIterator implements Iterator, ReadOnlyMarker {
    public final int step;
    public final int end;
    public boolean hasMore;
    public int current;

    public RangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        // The range is empty when the first value already lies beyond the last one.
        boolean notEmpty = step > 0 ? first <= last : first >= last;
        this.hasMore = notEmpty;
        // An empty range parks current on end with hasMore false, so nextInt reports an error at
        // once; (5, 3, 1) is empty.
        this.current = notEmpty ? first : last;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final int nextInt() {
        int value = this.current;
        // The end is detected only by equality, so last must be reachable in whole steps: (0, 6,
        // 2) yields 0, 2, 4, 6.
        if (value == this.end) {
            if (!this.hasMore) {
                // Calling past the end reports the error and returns 0 rather than throwing.
                ErrorReporter.report();
                return 0;
            }
            this.hasMore = false;
            return value;
        } else {
            this.current = this.step + value;
            return value;
        }
    }

    @Override
    public final Object next() {
        // The int is boxed to satisfy Iterator.
        return this.nextInt();
    }
}

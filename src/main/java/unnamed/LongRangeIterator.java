/*
 * Yields boxed long values from start toward end in increments of step, and stops once the value
 * equal to end has been returned.
 */
package unnamed;

import java.util.Iterator;

public final class LongRangeIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final long last;
    public boolean hasMore;
    public final long step;
    public long next;

    public LongRangeIterator(long start, long end, long step) {
        this.step = step;
        this.last = end;
        // With a positive step the range is non-empty when start <= end, and otherwise when start
        // >= end; an empty range stores end with hasMore false, so the first next() reaches the
        // throw branch.
        boolean ascended = step > 0 ? start <= end : start >= end;
        this.hasMore = ascended;
        this.next = ascended ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        long value = this.next;
        // Reaching end returns it once and clears hasMore; for start 1, end 3 and step 1, the
        // calls give 1, 2, 3 and then hasNext() is false.
        if (value == last) {
            if (!hasMore) {
                ExceptionFactory.throwNoSuchElement();
                return null;
            }
            this.hasMore = false;
        } else {
            this.next = step + value;
        }
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

/*
 * One fixed-size block of atomic slots in a semaphore's queue of segments. Its size comes from
 * SemaphoreKt.SEGMENT_SIZE, and clearing a slot stores CANCELLED_MARKER at that index before
 * onSlotCleaned runs.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends ConcurrentSegment {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long c, SemaphoreSegment deque, int u) {
        super(c, deque, u);
        slots = new AtomicReferenceArray(SemaphoreKt.SEGMENT_SIZE);
    }

    @Override
    public final int getSize() {
        return SemaphoreKt.SEGMENT_SIZE;
    }

    @Override
    public final void onSlotCleared(int index, ContextChain context) {
        Marker marker = SemaphoreKt.CANCELLED_MARKER;
        slots.set(index, marker);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + this.hashCode() + "]";
    }
}

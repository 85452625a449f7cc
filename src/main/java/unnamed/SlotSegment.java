/*
 * Keeps the slots of one BufferedQueue segment in a single AtomicReferenceArray, two cells per
 * slot: the element at 2*i and its state at 2*i+1. States change by compare-and-set so concurrent
 * senders, receivers and cancellers can race on a slot. cancelSlot moves a waiting slot to an
 * interrupted marker, clears its element and calls finishSlot. finishSlot can hand the slot's
 * global index back to the queue, and always reports the cleanup to the base segment.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SlotSegment extends LinkedSegment {
    public final BufferedQueue queue;
    public final AtomicReferenceArray states;

    public SlotSegment(long j, SlotSegment previous, BufferedQueue bufferedQueue, int i) {
        super(j, previous, i);
        this.queue = bufferedQueue;
        // Two cells per slot, so a segment size of 32 gives 64 cells.
        this.states = new AtomicReferenceArray(getSegmentSize() * 2);
    }

    @Override
    public final int getSegmentSize() {
        return ChannelStates.segmentSize;
    }

    @Override
    public final void cancelSlot(int i, CancellationContext cancellation) {
        int segmentSize = ChannelStates.segmentSize;
        // Indices in the upper half address the same slot from the other side.
        boolean upperHalf = i >= segmentSize;
        if (upperHalf) {
            i -= segmentSize;
        }
        this.states.get(i * 2);
        while (true) {
            Object state = getState(i);
            boolean isWaiter = state instanceof SlotWaiter;
            BufferedQueue bufferedQueue = this.queue;
            if (isWaiter || (state instanceof BufferedWaiter)) {
                // The upper half marks interruptedSend and the lower half interruptedReceive. A
                // failed CAS means another thread changed the state, so the loop reads it again.
                if (!casState(i, state, upperHalf ? ChannelStates.interruptedSend : ChannelStates.interruptedReceive)) {
                    continue;
                }
                setElement(i, null);
                // Only a lower-half cancel releases the slot index to the queue, because the flag
                // passed is !upperHalf.
                finishSlot(i, !upperHalf);
                if (upperHalf) {
                    bufferedQueue.getClass();
                }
                return;
            }
            // The slot is already interrupted, so only the element reference is dropped and
            // finishSlot is not run again.
            if (state == ChannelStates.interruptedSend || state == ChannelStates.interruptedReceive) {
                setElement(i, null);
                if (upperHalf) {
                    bufferedQueue.getClass();
                }
                return;
            }
            // Another thread is resuming this slot, so this loop spins until it settles into a
            // final state.
            if (state == ChannelStates.resumingByBuffer || state == ChannelStates.resumingByReceiver) {
                continue;
            }
            // Buffered, done-receiving and closed slots need no cancel work; any other state is
            // reported as unexpected.
            if (state != ChannelStates.buffered && state != ChannelStates.doneReceiving && state != ChannelStates.closed) {
                ErrorReporter3.reportError(state, "unexpected state: ");
            }
            return;
        }
    }

    /**
     * Returns false only after reading a value in the cell that differs from expected. While the
     * cell still holds expected, a failed compareAndSet is retried.
     */
    public final boolean casState(int i, Object expected, Object update) {
        AtomicReferenceArray atomicReferenceArray;
        int index = (i * 2) + 1;
        do {
            atomicReferenceArray = this.states;
            if (atomicReferenceArray.compareAndSet(index, expected, update)) {
                return true;
            }
        } while (atomicReferenceArray.get(index) == expected);
        return false;
    }

    public final Object getState(int i) {
        return this.states.get((i * 2) + 1);
    }

    public final void finishSlot(int i, boolean z) {
        if (z) {
            BufferedQueue bufferedQueue = this.queue;
            bufferedQueue.getClass();
            // Global index is the segment id times segmentSize plus the slot, so id 3, size 32 and
            // slot 5 give 101.
            bufferedQueue.releaseSlot((id * ((long) ChannelStates.segmentSize)) + i);
        }
        onSlotCleaned();
    }

    public final void setElement(int i, Object obj) {
        this.states.set(i * 2, obj);
    }

    public final void setState(int i, Object obj) {
        this.states.set((i * 2) + 1, obj);
    }
}

/*
 * Holds a fixed run of channel cells in one atomic array and settles a cell when its waiter is
 * resumed or cancelled. resumeCell reads a cell's state with getState and swaps it through
 * casState, then clears the element with setElement and calls finishCell, which can report the
 * cell's channel-wide index to the channel before onCellCleared.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends SegmentBase {
    public final ChannelBase channel;
    public final AtomicReferenceArray<Object> data;

    public ChannelSegment(long id, ChannelSegment prev, ChannelBase channel, int count) {
        super(id, prev, count);
        this.channel = channel;
        // Two slots per cell: the element at 2 * i, its state at 2 * i + 1.
        this.data = new AtomicReferenceArray<>(ChannelConstants.SEGMENT_SIZE * 2);
    }

    @Override
    public final int segmentSize() {
        return ChannelConstants.SEGMENT_SIZE;
    }

    @Override
    public final void resumeCell(int index, ContextChain context) {
        boolean upperHalf;
        int segmentSize = ChannelConstants.SEGMENT_SIZE;
        if (index >= segmentSize) {
            upperHalf = true;
        } else {
            upperHalf = false;
        }
        int i = upperHalf ? index - segmentSize : index;
        this.data.get(i * 2);
        while (true) {
            Object state = getState(i);
            boolean isSuspended = state instanceof SuspendedWaiter;
            ChannelBase channelBase = this.channel;
            if (isSuspended || (state instanceof InterruptedWaiter)) {
                // A failed swap means another thread changed the state first, so the loop reads it
                // again and re-decides.
                if (!casState(i, state, upperHalf ? ChannelConstants.STATE_RESUMED : ChannelConstants.STATE_CANCELLED)) {
                    continue;
                } else {
                    setElement(i, null);
                    // Only the lower half, the cancelling case, asks finishCell to notify the
                    // channel.
                    finishCell(i, !upperHalf);
                    if (upperHalf) {
                        channelBase.getClass();
                        return;
                    }
                    return;
                }
            } else if (state == ChannelConstants.STATE_RESUMED || state == ChannelConstants.STATE_CANCELLED) {
                setElement(i, null);
                if (upperHalf) {
                    channelBase.getClass();
                    return;
                }
                return;
            } else if (state == ChannelConstants.STATE_WAITING || state == ChannelConstants.STATE_EMPTY) {
                // These states spin until another thread moves the cell on.
                continue;
            } else if (state == ChannelConstants.STATE_BUFFERED || state == ChannelConstants.STATE_INTERRUPTED || state == ChannelConstants.STATE_REFUSED) {
                return;
            } else {
                AppLog.error(state, "unexpected state: ");
                return;
            }
        }
    }

    /**
     * Retries the swap while the slot still holds expected, so it returns false only once the slot
     * really holds something else.
     */
    public final boolean casState(int index, Object expected, Object update) {
        int slot = index * 2 + 1;
        while (!this.data.compareAndSet(slot, expected, update)) {
            if (this.data.get(slot) != expected) {
                return false;
            }
        }
        return true;
    }

    public final void finishCell(int index, boolean notify) {
        if (notify) {
            ChannelBase channelBase = this.channel;
            channelBase.getClass();
            long size = ChannelConstants.SEGMENT_SIZE;
            // size is a long, so the product is computed in long arithmetic; id 2, index 5 with a
            // size of 32 gives 69.
            channelBase.releaseCell(this.id * size + index);
        }
        onCellCleared();
    }

    public final Object getState(int index) {
        return this.data.get((index * 2) + 1);
    }

    public final void setElement(int index, Object value) {
        this.data.set(index * 2, value);
    }

    public final void setState(int index, Object value) {
        this.data.set((index * 2) + 1, value);
    }
}

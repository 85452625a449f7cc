package unnamed;

/**
 * A waiter parked in a channel cell (ChannelReceiver): told when the cell at index of the given
 * segment is cancelled, so it can cancel its own continuation.
 */
public interface Receiver {
    void onCancelled(ChannelSegment segment, int index);
}

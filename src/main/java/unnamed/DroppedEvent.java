package unnamed;

/**
 * How many events of one log source were dropped for one reason.
 */
public final class DroppedEvent {
    public final long eventsDroppedCount;
    public final EventDropReason reason;

    public DroppedEvent(long eventsDroppedCount, EventDropReason reason) {
        this.eventsDroppedCount = eventsDroppedCount;
        this.reason = reason;
    }
}

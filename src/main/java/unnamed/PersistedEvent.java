/*
 * Value holder with final fields pairing an event id with its transport context and event, with
 * equality, hashing and text built from all three.
 */
package unnamed;

/**
 * A persisted event with its id and the {@link TransportContext} it belongs to.
 */
public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EventInternal event;

    public PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference returns true; otherwise only another PersistedEvent with an equal id,
        // context and event matches.
        if (o != this) {
            if (o instanceof PersistedEvent) {
                PersistedEvent persistedEvent = (PersistedEvent) o;
                return id == persistedEvent.id &&
                    transportContext.equals(persistedEvent.transportContext) &&
                    event.equals(persistedEvent.event);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // Folds the 64-bit id into an int by XORing its halves, then mixes in each field with
        // multiplier 1000003, wrapping on overflow; id 1 gives (1000002 * 1000003) ^ contextHash.
        int i = ((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ transportContext.hashCode();
        return i * 1000003 ^ event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}

/*
 * Immutable event holding a required payload and a priority; two events are equal when both fields
 * are equal.
 */
package unnamed;

public final class TransportEvent {
    public final EventPriority priority;
    public final Object payload;

    public TransportEvent(Object payload, EventPriority priority) {
        this.priority = priority;
        // A null payload is rejected through ErrorReporter5.throwNullPointer; priority is not
        // checked here, although equals and hashCode call methods on it.
        if (payload == null) {
            ErrorReporter5.throwNullPointer("Null payload");
            throw null;
        } else {
            this.payload = payload;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof TransportEvent) {
                TransportEvent other = (TransportEvent) obj;
                if (this.payload.equals(other.payload)) {
                    if (this.priority.equals(other.priority)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int hash = (1000003 * 1000003 ^ this.payload.hashCode()) * 1000003;
        // Folds the payload hash and then the priority hash in with the multiplier 1000003, and
        // multiplies the result by -721379959.
        return (this.priority.hashCode() ^ hash) * -721379959;
    }

    @Override
    public final String toString() {
        // The code, productData and eventContext parts are fixed text; only payload and priority
        // change between events.
        return "Event{code=" + null + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=null, eventContext=null}";
    }
}

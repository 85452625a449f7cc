package unnamed;

/**
 * Wraps one event for publishing.
 */
public final class EventMessage {
    public final Event event;

    public EventMessage(Event event) {
        this.event = event;
    }
}

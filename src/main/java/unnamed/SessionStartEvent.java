package unnamed;

/**
 * The log sent when a session starts; it carries no fields beyond the base event's and keeps the
 * session id it was given.
 */
public final class SessionStartEvent extends Event {

    @Override
    public String getEventName() {
        return "startSession";
    }
}

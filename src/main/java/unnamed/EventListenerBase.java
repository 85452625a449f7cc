package unnamed;

/**
 * Base of the listeners that a log channel tells about each event it handles. onEvent runs when
 * an event is enqueued, before it is stored (listeners may fill fields such as the session id);
 * handleEvent runs after it has been prepared. Both do nothing unless a listener overrides them.
 */
public abstract class EventListenerBase {

    public EventListenerBase() {
    }

    /** Called when an event is enqueued, before it is stored. */
    public void onEvent(Event event) {
    }

    /** Called once the event has been prepared for sending. */
    public void handleEvent(Event event) {
    }
}

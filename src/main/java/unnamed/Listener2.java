package unnamed;

/**
 * Told of an event by id, with its data.
 */
public interface Listener2 {
    void onEvent(int eventId, Object data);
}

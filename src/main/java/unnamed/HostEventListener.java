package unnamed;

/**
 * Told of the events a settings host dispatches, by id with their payload.
 */
public interface HostEventListener {
    void onHostEvent(int id, Object payload);
}

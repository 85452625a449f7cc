package unnamed;

/**
 * An event hub of settings pages: listeners register per event id; publish tells the current
 * listeners, publishSticky also keeps the data for listeners that register later, cancel drops
 * the kept data.
 */
public interface SettingsListener {
    void addListener(int eventId, Listener2 listener);

    void removeListener(int eventId, Listener2 listener);

    void publish(int eventId, Object data);

    void publishSticky(int eventId, Object data);

    void cancel(int eventId);

    /** Tells the current listeners of eventId, with no data. */
    default void postEvent(int eventId) {
        publish(eventId, null);
    }
}

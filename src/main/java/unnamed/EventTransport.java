package unnamed;

/**
 * Sends events to a backend; the callback hears whether scheduling worked.
 */
public interface EventTransport {
    void schedule(TransportEvent event, ErrorReporter callback);
}

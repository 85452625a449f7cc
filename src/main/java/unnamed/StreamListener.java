package unnamed;

/**
 * Receives the events of one call's stream. Each event is ignored unless the listener overrides it.
 */
public interface StreamListener {
    default void onHeaders(RequestParams headers) {
    }

    default void onMessage(Object message) {
    }

    default void onClose(StatusCodes status, RequestParams trailers) {
    }

    default void onReady() {
    }
}

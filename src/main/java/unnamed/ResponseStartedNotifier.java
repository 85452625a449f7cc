package unnamed;

/**
 * Tells a request's callback, once, that the response has started.
 */
public interface ResponseStartedNotifier {
    void notifyResponseStarted();
}

package unnamed;

/**
 * The step that tells a Cronet request's callback its response has started (SwitchCallback).
 */
public interface ResponseStartedNotifier {
    void notifyResponseStarted() throws Exception;
}

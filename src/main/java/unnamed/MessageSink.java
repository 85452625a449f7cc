package unnamed;

/**
 * Receives log messages at two levels.
 */
public interface MessageSink {
    void logError(String message);

    void logDebug(Object message);
}

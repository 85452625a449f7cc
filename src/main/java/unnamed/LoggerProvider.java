package unnamed;

/**
 * Slot for the prompt logger the app installs at start; null when none is provided, and then
 * DefaultLoggerHolder keeps its no-op one.
 */
public final class LoggerProvider {
    public static volatile Logger4 defaultLogger;

    private LoggerProvider() {
    }
}

package unnamed;

/**
 * Wraps an error that arrived after its consumer was gone, so it can still be reported.
 */
public final class UndeliverableException extends IllegalStateException {
    public UndeliverableException(String message, Throwable cause) {
        super(message, cause);
    }
}

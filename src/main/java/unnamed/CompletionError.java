package unnamed;

/**
 * An exception thrown by a completion handler, reported to the coroutine's exception handler.
 */
public class CompletionError extends RuntimeException {
    public CompletionError(String message, Throwable cause) {
        super(message, cause);
    }
}

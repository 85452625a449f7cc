package unnamed;

/**
 * The cause of a failed load that may be retried from the fallback value: a loader's
 * IOException carries it as its cause.
 */
public class RetryableFailure extends Exception {
    public RetryableFailure(String message) {
        super(message);
    }

    public RetryableFailure(String message, Throwable cause) {
        super(message, cause);
    }
}

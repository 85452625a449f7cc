package unnamed;

/**
 * Thrown when a stream failed and its subscriber gave no error handler.
 */
public final class OnErrorNotImplementedException extends RuntimeException {
    public OnErrorNotImplementedException(String message, Throwable cause) {
        super(message, cause != null ? cause : new NullPointerException());
    }

    public OnErrorNotImplementedException(Throwable cause) {
        this("The exception was not handled due to missing onError handler in the subscribe() method call. "
                + cause, cause);
    }
}

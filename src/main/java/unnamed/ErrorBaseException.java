package unnamed;

/**
 * Checked base of the typed service errors (TypedException carries an ErrorCode on top): a
 * message, and optionally the exception that caused it.
 */
public class ErrorBaseException extends Exception {

    public ErrorBaseException(String message) {
        super(message);
    }

    public ErrorBaseException(String message, Throwable cause) {
        super(message, cause);
    }
}

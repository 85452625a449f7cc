package unnamed;

/**
 * A successful HTTP response whose body was null although the API method declares a non-null
 * result.
 */
public final class NullBodyException extends NullPointerException {

    public NullBodyException(String message) {
        super(message);
    }
}

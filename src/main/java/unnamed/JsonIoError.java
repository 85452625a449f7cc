package unnamed;

/**
 * Thrown when reading JSON fails on the underlying input.
 */
public class JsonIoError extends RuntimeException {
    public JsonIoError(Throwable cause) {
        super(cause);
    }

    public JsonIoError(String message, Throwable cause) {
        super(message, cause);
    }
}

package unnamed;

/**
 * Malformed json met while reading a value.
 */
public final class JsonReadException extends RuntimeException {
    public JsonReadException(String message) {
        super(message);
    }

    public JsonReadException(String message, Throwable cause) {
        super(message, cause);
    }
}

package unnamed;

/**
 * Thrown when a JSON document cannot be parsed.
 */
public class JsonParseError extends RuntimeException {
    public JsonParseError(String message) {
        super(message);
    }

    public JsonParseError(String message, Throwable cause) {
        super(message, cause);
    }
}

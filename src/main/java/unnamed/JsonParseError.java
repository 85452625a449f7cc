package unnamed;

/**
 * Thrown when a JSON source cannot be parsed at all, for example when parsing runs out of stack
 * or memory.
 */
public class JsonParseError extends RuntimeException {
    public JsonParseError(String message, Throwable cause) {
        super(message, cause);
    }
}

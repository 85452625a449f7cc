package unnamed;

/**
 * Thrown when JSON text is not valid for what is read from it.
 */
public class JsonSyntaxError extends RuntimeException {
    public JsonSyntaxError(String message) {
        super(message);
    }

    public JsonSyntaxError(Throwable cause) {
        super(cause);
    }

    public JsonSyntaxError(String message, Throwable cause) {
        super(message, cause);
    }
}

package unnamed;

/**
 * A value could not be encoded, for instance because no encoder is registered for its type.
 */
public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}

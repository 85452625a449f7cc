package unnamed;

/**
 * Thrown when stored data cannot be read back into its type, or a value cannot be written.
 */
public class SerializationException extends IllegalArgumentException {

    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}

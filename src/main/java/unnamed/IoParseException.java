package unnamed;

/** An unchecked failure while reading or writing a JSON document or binding its fields. */
public class IoParseException extends RuntimeException {
    public IoParseException(String message) {
        super(message);
    }

    public IoParseException(Throwable cause) {
        super(cause);
    }

    public IoParseException(String message, Throwable cause) {
        super(message, cause);
    }
}

package unnamed;

/**
 * Carries only a detail message; serialVersionUID is fixed for serialization.
 */
public class DecodeException extends InvalidDataException {
    private static final long serialVersionUID = 3283890091615336259L;
    /** Set when the failure came from the underlying InputStream, not from the bytes read. */
    public boolean recoverable;

    public DecodeException(String detail) {
        super(detail);
    }

    public DecodeException(String detail, Throwable cause) {
        super(detail, cause);
    }
}

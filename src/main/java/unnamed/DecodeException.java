package unnamed;

/**
 * Carries only a detail message; serialVersionUID is fixed for serialization.
 */
public class DecodeException extends InvalidDataException {
    private static final long serialVersionUID = 3283890091615336259L;

    public DecodeException(String detail) {
        super(detail);
    }

    public DecodeException(String detail, Throwable cause) {
        super(detail, cause);
    }
}

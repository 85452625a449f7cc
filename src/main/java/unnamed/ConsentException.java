package unnamed;

/**
 * A failed consent information request; code tells the kind (1 internal error, 2 network,
 * 3 invalid or missing response).
 */
public final class ConsentException extends Exception {
    public final int code;

    public ConsentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ConsentException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}

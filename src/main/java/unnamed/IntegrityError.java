package unnamed;

/**
 * The failure of an integrity token request: errorCode is the service's error code (-100 when the
 * reply held no token).
 */
public final class IntegrityError extends Exception {
    public final int errorCode;

    public IntegrityError(int errorCode, Throwable cause) {
        super("Integrity API error (" + errorCode + ").", cause);
        this.errorCode = errorCode;
    }
}

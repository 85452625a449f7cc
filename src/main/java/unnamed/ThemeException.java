package unnamed;

/** A theme package could not be exported or imported; errorCode says why. */
public class ThemeException extends Exception {
    public final ThemeErrorCode errorCode;

    public ThemeException(ThemeErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ThemeException(ThemeErrorCode errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}

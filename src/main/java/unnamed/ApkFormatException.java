package unnamed;

/**
 * Thrown when a file cannot be read as an APK: its ZIP records or its APK Signing Block are
 * missing or malformed.
 */
public class ApkFormatException extends Exception {
    public ApkFormatException(String message) {
        super(message);
    }

    public ApkFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}

package unnamed;

/**
 * Thrown when an APK has no APK Signing Block or no v2 signature in it.
 */
public final class ApkSignatureMissingException extends Exception {
    public ApkSignatureMissingException(String message) {
        super(message);
    }

    public ApkSignatureMissingException(String message, Throwable cause) {
        super(message, cause);
    }
}

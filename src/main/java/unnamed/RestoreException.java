package unnamed;

/**
 * A restore that could not go on; errorCode tells the settings panel which message to show
 * (2 bad or unreadable backup, 3 unsupported version, 4 too large).
 */
public final class RestoreException extends Exception {
    public final int errorCode;

    public RestoreException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public RestoreException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}

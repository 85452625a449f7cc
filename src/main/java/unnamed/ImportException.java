package unnamed;

/** An import that failed, with the reason code shown to the user. */
public final class ImportException extends Exception {
    public final int code;

    public ImportException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ImportException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}

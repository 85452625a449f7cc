package unnamed;

/**
 * A failure of the consent flow, with its error code.
 */
public final class FormException extends RuntimeException {
    public final int code;

    public FormException(int code, String message) {
        super(message);
        this.code = code;
    }
}

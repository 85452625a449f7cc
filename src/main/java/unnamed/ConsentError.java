package unnamed;

/**
 * A failure of the consent flow: 1 internal error, 3 a call made in the wrong state. asError
 * gives it in the form the consent callbacks take, an IdLabelPair of code and message.
 */
public final class ConsentError extends Exception {
    public final int code;

    public ConsentError(int code, String message) {
        super(message);
        this.code = code;
    }

    public final IdLabelPair asError() {
        return new IdLabelPair(code, getMessage());
    }
}

package unnamed;

/**
 * Exception that carries an optional message and no cause.
 */
public final class MessageException extends BaseException {

    public MessageException() {
    }

    public MessageException(String message) {
        super(message);
    }
}

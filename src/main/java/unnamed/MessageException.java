/*
 * InvalidUtf8Exception subtype; the no-argument form passes a null message.
 */
package unnamed;

public final class MessageException extends InvalidUtf8Exception {

    public MessageException() {
        super(null);
    }

    public MessageException(String message) {
        super(message);
    }
}

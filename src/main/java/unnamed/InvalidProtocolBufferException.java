package unnamed;

/**
 * Thrown by a message builder's build() when the message it built lacks required fields.
 */
public final class InvalidProtocolBufferException extends RuntimeException {
    public InvalidProtocolBufferException() {
        super("Message was missing required fields.");
    }
}

package unnamed;

/**
 * Passes the message to GeneratedBuilder and adds nothing else.
 */
public final class MessageWrapper extends GeneratedBuilder {
    public MessageWrapper(GeneratedMessage2 generatedMessage) {
        super(generatedMessage);
    }
}

package unnamed;

/**
 * Passes the message to its base class and adds nothing else.
 */
public final class MessageWrapper extends BaseMessageWrapper {
    public MessageWrapper(GeneratedMessage2 generatedMessage) {
        super(generatedMessage);
    }
}

package unnamed;

/**
 * Adds nothing beyond MessageWrapper and simply wraps the given message.
 */
public final class SessionWrapper extends MessageWrapper {
    public SessionWrapper(GeneratedMessage2 message) {
        super(message);
    }
}

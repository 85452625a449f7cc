package unnamed;

/**
 * Adds nothing beyond GeneratedBuilder (as MessageWrapper) and simply wraps the given message.
 */
public final class SessionWrapper extends GeneratedBuilder {
    public SessionWrapper(GeneratedMessage2 message) {
        super(message);
    }
}

package unnamed;

/**
 * Adds nothing; only passes the message to the generated builder.
 */
public final class StoredWrapper extends GeneratedBuilder {
    public StoredWrapper(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}

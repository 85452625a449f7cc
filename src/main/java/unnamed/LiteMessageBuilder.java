package unnamed;

/**
 * A builder over LiteMessage. clone (GeneratedBuilder's) copies the builder, and the default
 * instance is the inherited defaultInstance.
 */
public final class LiteMessageBuilder extends GeneratedBuilder implements LiteMessageOrBuilder {
    @Override
    public final LiteMessage getDefaultInstanceForType() {
        return (LiteMessage) defaultInstance;
    }

    public LiteMessageBuilder(LiteMessage liteMessage) {
        super(liteMessage);
    }
}

package unnamed;

/**
 * A builder over LiteMessage. clone goes through cloneBuilder, and the default instance is the
 * inherited defaultInstance.
 */
public final class LiteMessageBuilder extends LiteBuilder implements LiteMessageOrBuilder {
    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final LiteMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    public LiteMessageBuilder(LiteMessage liteMessage) {
        super(liteMessage);
    }
}

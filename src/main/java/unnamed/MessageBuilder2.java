/*
 * Builder for a LiteMessage that returns the stored default instance and clones itself through
 * copyBuilder.
 */
package unnamed;

public final class MessageBuilder2 extends LiteMessageBuilder implements LiteMessageOrBuilder {
    public MessageBuilder2(LiteMessage message) {
        super(message);
    }

    @Override
    public final LiteMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }
}

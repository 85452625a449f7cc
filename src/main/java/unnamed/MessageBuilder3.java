/*
 * Lite message builder whose clone delegates to cloneBuilder and whose default instance is the
 * inherited defaultInstance field.
 */
package unnamed;

public final class MessageBuilder3 extends LiteMessageBuilder implements LiteMessageOrBuilder {
    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final LiteMessage getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    public MessageBuilder3(LiteMessage liteMessage) {
        super(liteMessage);
    }
}

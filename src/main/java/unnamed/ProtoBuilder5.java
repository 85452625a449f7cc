/*
 * A builder over a LiteMessage: clone delegates to cloneBuilder, and getDefaultInstanceForType
 * returns the inherited defaultInstance.
 */
package unnamed;

public final class ProtoBuilder5 extends GeneratedMessageBase implements MessageSource {
    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final LiteMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    public ProtoBuilder5(LiteMessage liteMessage) {
        super(liteMessage);
    }
}

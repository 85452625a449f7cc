/*
 * Builder for a generated lite message: clone delegates to cloneBuilder, and the default instance
 * is the inherited defaultInstance.
 */
package unnamed;

public final class MessageBuilder6 extends GeneratedMessageBase implements MessageOrBuilder {
    public MessageBuilder6(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }
}

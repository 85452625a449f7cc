/*
 * Builder bound to a GeneratedMessageLite default instance. Its clone returns copyBuilder's
 * result, and getDefaultInstanceForType returns that default instance.
 */
package unnamed;

public final class MessageBuilderImpl extends GeneratedMessageBase implements MessageOrBuilder {

    public MessageBuilderImpl(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }

    @Override  
    public Object clone() {
        return copyBuilder();
    }

    @Override
    public GeneratedMessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }
}

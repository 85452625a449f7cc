package unnamed;

public final class ProtoBuilder extends GeneratedMessageBase implements MessageOrBuilder {

    public ProtoBuilder(GeneratedMessageLite messageLite) {
        super(messageLite);
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }
}

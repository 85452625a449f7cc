package unnamed;

public final class MessageBuilder extends GeneratedMessageBase implements me3 {
    @Override
    public final Object clone() {
        // clone returns copyBuilder's result rather than Object.clone's.
        return copyBuilder();
    }

    @Override
    public final j02 getDefaultInstanceForType() {
        return defaultInstance;
    }

    public MessageBuilder(j02 instance) {
        super(instance);
    }
}

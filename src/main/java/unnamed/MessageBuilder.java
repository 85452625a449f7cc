package unnamed;

// A builder over GeneratedMessage2; clone is GeneratedBuilder's (a copy of this builder).
public final class MessageBuilder extends GeneratedBuilder {
    public final GeneratedMessage2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    public MessageBuilder(GeneratedMessage2 instance) {
        super(instance);
    }
}

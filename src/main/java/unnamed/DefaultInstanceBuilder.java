package unnamed;

// A builder over GeneratedMessage2; clone is GeneratedBuilder's (a copy of this builder).
public final class DefaultInstanceBuilder extends GeneratedBuilder implements MessageOrBuilder {
    public DefaultInstanceBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final GeneratedMessage2 getDefaultInstanceForType() {
        return this.defaultInstance;
    }
}

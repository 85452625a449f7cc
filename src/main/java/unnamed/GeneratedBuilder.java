package unnamed;

public abstract class GeneratedBuilder implements Cloneable {
    public final MessageLite defaultInstance;
    public MessageLite instance;

    public GeneratedBuilder(MessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isImmutable()) {
            Logger4.fail("Default instance must be immutable.");
            throw null;
        }
        this.instance = defaultInstance.newMutableInstance();
    }

    @Override
    public final Object clone() {
        GeneratedBuilder builder = (GeneratedBuilder) this.defaultInstance.dynamicMethod(5);
        builder.instance = buildPartial();
        return builder;
    }

    public final MessageLite buildPartial() {
        if (!this.instance.isImmutable()) {
            return this.instance;
        }
        MessageLite messageType = this.instance;
        messageType.getClass();
        SchemaRegistry schemaRegistry = SchemaRegistry.DEFAULT;
        Schema schema = schemaRegistry.getSchema(messageType.getClass());
        schema.makeImmutable(messageType);
        messageType.markImmutable();
        return this.instance;
    }
}

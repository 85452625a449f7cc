package unnamed;

public abstract class GeneratedBuilder2 implements Cloneable {
    public final MessageLite defaultInstance;
    public MessageLite builder;

    public GeneratedBuilder2(MessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            Logger3.error("Default instance must be immutable.");
            throw null;
        }
        this.builder = defaultInstance.newMutableInstance();
    }

    public final MessageLite build() {
        MessageLite buildPartial = buildPartial();
        buildPartial.getClass();
        if (MessageLite.isInitialized(buildPartial, true)) {
            return buildPartial;
        }
        throw new InvalidProtocolBufferException();
    }

    public final MessageLite buildPartial() {
        if (!this.builder.isMutable()) {
            return this.builder;
        }
        MessageLite messageLite = this.builder;
        messageLite.getClass();
        Schema.instance.schemaFor(messageLite.getClass()).makeImmutable(messageLite);
        messageLite.markImmutable();
        return this.builder;
    }

    public final void ensureMutable() {
        if (this.builder.isMutable()) {
            return;
        }
        MessageLite copy = this.defaultInstance.newMutableInstance();
        MessageLite messageLite = this.builder;
        Schema.instance.schemaFor(copy.getClass()).mergeFrom(copy, messageLite);
        this.builder = copy;
    }

    @Override
    public final Object clone() {
        GeneratedBuilder2 generatedBuilder2 = (GeneratedBuilder2) this.defaultInstance.dynamicMethod(5);
        generatedBuilder2.builder = buildPartial();
        return generatedBuilder2;
    }
}

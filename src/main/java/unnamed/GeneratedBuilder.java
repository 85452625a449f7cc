/*
 * Builds messages by editing a mutable instance and freezing it on build. buildPartial hands out
 * that frozen instance itself, so any later edit must first call ensureOwnCopy to switch to a
 * mutable copy.
 */
package unnamed;

public abstract class GeneratedBuilder implements Cloneable {
    public final GeneratedMessage2 defaultInstance;
    public GeneratedMessage2 instance;

    public GeneratedBuilder(GeneratedMessage2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        // The default must already be frozen, and each builder then edits its own new mutable
        // instance made from it.
        if (defaultInstance.isMutable()) {
            Logger4.fail("Default instance must be immutable.");
            throw null;
        }
        this.instance = defaultInstance.newMutableInstance();
    }

    @Override
    public final Object clone() {
        // The clone gets a fresh builder from the default and shares this builder's now-frozen
        // instance, so each side needs ensureOwnCopy before editing.
        GeneratedBuilder builder = (GeneratedBuilder) this.defaultInstance.dynamicMethod(5);
        builder.instance = buildPartial();
        return builder;
    }

    /** Before an edit: a built (frozen) instance is replaced by a mutable copy of it. */
    public final void ensureOwnCopy() {
        if (!this.instance.isMutable()) {
            this.instance = this.instance.copyOf();
        }
    }

    public final GeneratedMessage2 buildPartial() {
        if (!this.instance.isMutable()) {
            return this.instance;
        }
        GeneratedMessage2 messageType = this.instance;
        messageType.getClass();
        AdapterCache schemaRegistry = AdapterCache.INSTANCE;
        // Freezing runs through the class's schema from AdapterCache, and the message is then
        // flagged immutable, so a second call returns it at once.
        MessageSchema schema = schemaRegistry.getAdapter(messageType.getClass());
        schema.makeImmutable(messageType);
        messageType.markImmutable();
        return this.instance;
    }
}

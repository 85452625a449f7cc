/*
 * Builder base for a generated message: it holds a frozen default instance and a working message.
 * buildPartial freezes the working message in place through the adapter for its class, and build
 * additionally requires the result to report itself initialized. ensureMutable swaps a frozen
 * working message for a fresh mutable instance, merging the old one into it through the adapter.
 */
package unnamed;

public abstract class GeneratedBuilder2 implements Cloneable {
    public final GeneratedMessage2 defaultInstance;
    public GeneratedMessage2 builder;

    public GeneratedBuilder2(GeneratedMessage2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        // The default instance must already be frozen. A mutable one is logged and rejected; throw
        // null raises a NullPointerException.
        if (defaultInstance.isMutable()) {
            Logger3.error("Default instance must be immutable.");
            throw null;
        }
        this.builder = defaultInstance.newMutableInstance();
    }

    public final GeneratedMessage2 build() {
        GeneratedMessage2 buildPartial = buildPartial();
        buildPartial.getClass();
        if (GeneratedMessage2.isInitialized(buildPartial, true)) {
            return buildPartial;
        }
        throw new InvalidProtocolBufferException();
    }

    public final GeneratedMessage2 buildPartial() {
        // If the message is already frozen, the same object is returned, so repeated calls hand
        // back one shared instance.
        if (!this.builder.isMutable()) {
            return this.builder;
        }
        GeneratedMessage2 messageLite = this.builder;
        messageLite.getClass();
        AdapterCache.INSTANCE.getAdapter(messageLite.getClass()).makeImmutable(messageLite);
        messageLite.markImmutable();
        return this.builder;
    }

    public final void ensureMutable() {
        if (this.builder.isMutable()) {
            return;
        }
        GeneratedMessage2 copy = this.defaultInstance.newMutableInstance();
        GeneratedMessage2 messageLite = this.builder;
        AdapterCache.INSTANCE.getAdapter(copy.getClass()).mergeUnknownFields(copy, messageLite);
        this.builder = copy;
    }

    @Override
    public final Object clone() {
        // Freezes this builder's message and gives the new builder that same object; either
        // builder must call ensureMutable before editing it.
        GeneratedBuilder2 generatedBuilder2 = (GeneratedBuilder2) this.defaultInstance.dynamicMethod(5);
        generatedBuilder2.builder = buildPartial();
        return generatedBuilder2;
    }
}

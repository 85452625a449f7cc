/*
 * Copy-on-write builder for GeneratedMessage2. It starts from a mutable copy of an immutable
 * default instance. build freezes the working instance in place and returns it only if it is
 * initialized. copyOnWrite swaps a frozen instance for a mutable copy, so it must run before any
 * mutation that follows build or clone. clone freezes the instance and shares it with a fresh
 * builder.
 */
package unnamed;

public abstract class MessageBuilder4 implements Cloneable {
    public final GeneratedMessage2 defaultInstance;
    public GeneratedMessage2 instance;

    public MessageBuilder4(GeneratedMessage2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        // A mutable default instance is rejected: the error is reported and a NullPointerException
        // is thrown.
        if (defaultInstance.isMutable()) {
            ErrorReporter.report("Default instance must be immutable.");
            throw null;
        }
        this.instance = defaultInstance.newMutableInstance();
    }

    public final GeneratedMessage2 build() {
        GeneratedMessage2 result;
        // Freezing happens in place, so after build the builder holds an immutable instance until
        // copyOnWrite copies it.
        if (this.instance.isMutable()) {
            GeneratedMessage2 mutable = this.instance;
            mutable.getClass();
            AdapterCache.INSTANCE.getAdapter(mutable.getClass()).makeImmutable(mutable);
            mutable.markImmutable();
        }
        GeneratedMessage2 current = this.instance;
        current.getClass();
        if (GeneratedMessage2.isInitialized(current, true)) {
            result = current;
        } else {
            result = null;
        }
        if (result != null) {
            return result;
        }
        // Reached when the frozen instance fails the initialization check; the exception carries
        // an empty list of missing fields.
        throw new com.google.protobuf.UninitializedMessageException(java.util.Collections.<String>emptyList());
    }

    public final void copyOnWrite() {
        if (!this.instance.isMutable()) {
            this.instance = this.instance.copyOf();
        }
    }

    @Override
    public final Object clone() {
        // The new builder is produced by the default instance's dynamicMethod(5) and then given
        // this builder's instance.
        MessageBuilder4 copy = (MessageBuilder4) this.defaultInstance.dynamicMethod(5);
        GeneratedMessage2 message = this.instance;
        if (message.isMutable()) {
            message.getClass();
            AdapterCache.INSTANCE.getAdapter(message.getClass()).makeImmutable(message);
            message.markImmutable();
            message = this.instance;
        }
        // Both builders now point at the same frozen message, and each one copies it on its next
        // write.
        copy.instance = message;
        return copy;
    }
}

/*
 * Schema for the unknown-field part of GeneratedMessage2 messages, built from a factory key and a
 * default instance. Hashing and equality look only at each message's unknownFields. The serialized
 * size is summed from those fields and memoized on them. newInstance makes a new message from the
 * default instance.
 */
package unnamed;

public final class ProtoSchema implements MessageSchema {
    public final ContinuationInterceptorKey factory;
    public final Object defaultInstance;

    public ProtoSchema(ContinuationInterceptorKey factory, Object defaultInstance) {
        this.factory = factory;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void makeImmutable(Object message) {
        factory.getClass();
        UnknownFieldSet2 unknownFields = ((GeneratedMessage2) message).unknownFields;
        // The unknown-field set is frozen first, and then the exception built by castError is
        // thrown.
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        throw ConcatHelpers.castError(message);
    }

    @Override
    public final void mergeUnknownFields(Object target, Object extension) {
        MessageMergeUtils.mergeUnknownFields(target, extension);
    }

    @Override
    public final int computeUnknownFieldsSize(Object container) {
        UnknownFieldSet2 unknownFields = ((GeneratedMessage2) container).unknownFields;
        int cachedSize = unknownFields.memoizedSize;
        // -1 marks a size not yet computed; the total is stored back, so later calls return it
        // directly.
        if (cachedSize == -1) {
            cachedSize = 0;
            for (int i = 0; i < unknownFields.count; i++) {
                int tag = unknownFields.tags[i];
                // The low three bits of a protobuf tag hold the wire type, so shifting them off
                // leaves the field number.
                int fieldNumber = tag >>> 3;
                ByteBlock value = (ByteBlock) unknownFields.values[i];
                int tagSize = CodedOutputStream.computeVarint32Size(8);
                int fieldNumberSize = CodedOutputStream.computeVarint32Size(16);
                int idSize = CodedOutputStream.computeVarint32Size(fieldNumber) + fieldNumberSize;
                int tagSize2 = CodedOutputStream.computeVarint32Size(24);
                int size = value.length();
                // Each entry adds the one-byte varints for 8, 16 and 24 (values below 128 take one
                // byte), with 8 counted twice, plus the field number's varint, the value's length
                // prefix and its bytes: field 5 with a 10-byte value adds 1+1+2+1+1+10 = 16.
                cachedSize += tagSize + tagSize + idSize + tagSize2 + CodedOutputStream.computeVarint32Size(size) + size;
            }
            unknownFields.memoizedSize = cachedSize;
        }
        return cachedSize;
    }

    @Override
    public final boolean isInitialized(Object message) {
        throw ConcatHelpers.castError(message);
    }

    @Override
    public final void mergeFromReader(Object message, InputReader reader, LazyInstance extensionRegistryLite) {
        factory.getClass();
        ContinuationInterceptorKey.extensionsOf(message);
        message.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void mergeFrom(Object messageTarget, byte[] data, int offset, int limit, DataHolder parsedData) {
        GeneratedMessage2 generated = (GeneratedMessage2) messageTarget;
        // A message still on the shared default set gets its own set, so the shared default is not
        // written to.
        if (generated.unknownFields == UnknownFieldSet2.DEFAULT_INSTANCE) {
            generated.unknownFields = UnknownFieldSet2.create();
        }
        throw ConcatHelpers.castError(messageTarget);
    }

    @Override
    public final int computeHashCode(GeneratedMessage2 message) {
        return message.unknownFields.hashCode();
    }

    @Override
    public final void writeTo(Object messageTarget, MultiCallback writer) {
        throw ConcatHelpers.castError(messageTarget);
    }

    @Override
    public final boolean equalsMessage(GeneratedMessage2 first, GeneratedMessage2 second) {
        // Equality depends only on the unknown-field sets.
        if (!first.unknownFields.equals(second.unknownFields)) return false;
        return true;
    }

    @Override
    public final GeneratedMessage2 newInstance() {
        Object prototype = this.defaultInstance;
        // A GeneratedMessage2 default instance makes the new mutable instance itself.
        if (prototype instanceof GeneratedMessage2) return ((GeneratedMessage2) prototype).newMutableInstance();
        MessageBuilder builder = (MessageBuilder) ((GeneratedMessage2) prototype).dynamicMethod(5);
        boolean mutable = builder.instance.isMutable();
        GeneratedMessage2 message = builder.instance;
        // An instance that is not mutable is returned as is. A mutable one is frozen through its
        // schema from AdapterCache and marked immutable before it is returned.
        if (!mutable) return message;
        message.getClass();
        AdapterCache cache = AdapterCache.INSTANCE;
        MessageSchema schema = cache.getAdapter(message.getClass());
        schema.makeImmutable(message);
        message.markImmutable();
        return builder.instance;
    }
}

/*
 * Schema for message-set messages, kept entirely in the unknown-field set. Equality, hashing and
 * size all come from those unknown fields. Size follows the message-set item layout: a group in
 * field 1 holding a type id in field 2 and the payload bytes in field 3. newInstance builds a
 * message from the stored default instance.
 */
package unnamed;

public final class MessageSetSchema implements ControllerCallbacks {

    public final f2 defaultInstance;
    public final ExtensionHandler extensionSchema;
    public final UnknownFieldsHandler unknownFieldSchema;

    public MessageSetSchema(UnknownFieldsHandler unknownFieldSchema, ExtensionHandler extensionSchema, f2 defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        // getClass() here only forces a NullPointerException when the extension schema is null.
        extensionSchema.getClass();
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }


    @Override // unnamed.ControllerCallbacks
    public final void copyInto(Object obj, Object obj2) {
        SchemaHelpers.mergeUnknownFields(this.unknownFieldSchema, obj, obj2);
    }

    @Override // unnamed.ControllerCallbacks
    public final void finish(Object obj) {
        this.unknownFieldSchema.getClass();
        UnknownFieldSet2 unknownFields = ((ii2) obj).unknownFields;
        // Marks the unknown-field set immutable. The test skips the write when the set is already
        // immutable.
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        this.extensionSchema.getClass();
        ServiceLocator2.extensionsOf(obj);
        throw null;
    }

    @Override // unnamed.ControllerCallbacks
    public final boolean isInitialized(Object obj) {
        this.extensionSchema.getClass();
        ServiceLocator2.extensionsOf(obj);
        throw null;
    }

    @Override // unnamed.ControllerCallbacks
    public final ii2 newInstance() {
        f2 abstractMessage = this.defaultInstance;
        if (abstractMessage instanceof ii2) {
            // When the default instance is an ii2, its i() result is returned directly.
            return ((ii2) abstractMessage).i();
        }
        return ((GeneratedBuilder2) ((ii2) abstractMessage).c(5)).assemble();
    }

    @Override // unnamed.ControllerCallbacks
    public final void mergeFromStream(Object obj, FieldReader reader, RegistryHolder extensionRegistryLite) {
        this.unknownFieldSchema.getClass();
        UnknownFieldsHandler.unknownFieldsOf(obj);
        this.extensionSchema.getClass();
        obj.getClass();
        throw new ClassCastException();
    }

    @Override // unnamed.ControllerCallbacks
    public final void writeTo(Object obj, MultiHolder2 writer) {
        this.extensionSchema.getClass();
        ServiceLocator2.extensionsOf(obj);
        throw null;
    }

    @Override // unnamed.ControllerCallbacks
    public final boolean equalsMessage(ii2 message, ii2 other) {
        this.unknownFieldSchema.getClass();
        // Only the unknown fields are compared, so two messages holding the same items are equal.
        return message.unknownFields.equals(other.unknownFields);
    }

    @Override // unnamed.ControllerCallbacks
    public final int hashCodeOf(ii2 message) {
        this.unknownFieldSchema.getClass();
        // Hashes only the unknown fields, matching equalsMessage.
        return message.unknownFields.hashCode();
    }

    @Override // unnamed.ControllerCallbacks
    public final int getSerializedSize(ii2 message) {
        this.unknownFieldSchema.getClass();
        UnknownFieldSet2 unknownFields = message.unknownFields;
        int memoized = unknownFields.memoizedSize;
        // -1 marks a size not yet computed. Any other value is returned without walking the
        // fields.
        if (memoized != -1) {
            return memoized;
        }
        int count = unknownFields.count;
        int size = 0;
        for (int index = 0; index < count; index++) {
            // The stored tag keeps the field number above its three low wire-type bits, so a tag
            // of 82 gives type id 82 >>> 3 = 10.
            int fieldNumber = unknownFields.tags[index] >>> 3;
            ByteSequence byteString = (ByteSequence) unknownFields.values[index];
            // Each item costs a start and an end tag for field 1, a tag plus a varint for the type
            // id in field 2, and a length-delimited field 3 for the payload.
            int itemTagsSize = EncodedSizes.tagSize(1) * 2;
            int typeIdTagSize = EncodedSizes.tagSize(2);
            int typeIdSize = EncodedSizes.varintSize(fieldNumber);
            size += typeIdTagSize + typeIdSize + itemTagsSize + EncodedSizes.bytesFieldSize(3, byteString);
        }
        // Caches the total so later calls return at once. An empty set stores and returns 0.
        unknownFields.memoizedSize = size;
        return size;
    }
}

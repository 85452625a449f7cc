/*
 * Implements the Schema operations for a generated message by working on its unknown-field set,
 * whose values are read here as byte payloads keyed by tag. Size, hash and equality are computed
 * from that set, and the size is cached in the set's memoizedSize. newInstance produces a message
 * from the held prototype, and copyFields delegates to UnsafeUtil.
 */
package unnamed;

/**
 * This schema handles only the unknown fields of a GeneratedMessage2.
 */
public final class GeneratedMessageSchema implements Schema {

  public final UnknownFieldSchema unknownFieldSchema;

  public final GeneratedMessage2 message;

  public GeneratedMessageSchema(UnknownFieldSchema unknownFieldSchema,
      GeneratedMessage2 message) {
    Object sentinel = ConstantsHolder.sentinel;
    this.unknownFieldSchema = unknownFieldSchema;
      this.message = message;
  }

  @Override
  public boolean isInitialized(Object target) {
    throw ConcatHelpers.castError(target);
  }

  @Override
  public GeneratedMessage2 newInstance() {
    if (this.message instanceof GeneratedMessage2) {
        return ((GeneratedMessage2) this.message).copyOf();
    }
    MessageBuilder builder = (MessageBuilder)
            ((GeneratedMessage2) this.message).dynamicMethod(5);
    boolean mutable = builder.instance.isMutable();
    GeneratedMessage2 instance = builder.instance;
    if (!mutable) {
        return instance;
    }
    // A builder instance that is still mutable is frozen through the registered schema for its
    // class before its own flag is set, and the same object is returned.
    SchemaRegistry.INSTANCE.schemaFor(instance.getClass()).makeImmutable(instance);
    instance.markImmutable();
    return builder.instance;
  }

  @Override
  public void writeTo(
      Object message, Writer writer) {
    throw ConcatHelpers.castError(message);
  }

  @Override
  public void parseFrom(Object target, byte[] data, int position, int limit,
                           DataHolder holder) {
    GeneratedMessage2 message = (GeneratedMessage2) target;
    // The shared default set is swapped for a new mutable one, so entries parsed into this message
    // are not added to the instance other messages point at.
    if (message.unknownFields == UnknownFieldSet2.DEFAULT_INSTANCE) {
      message.unknownFields = UnknownFieldSet2.newMutableInstance();
    }
    throw ConcatHelpers.castError(target);
  }

  @Override
  public void copyFields(Object target, Object source) {
    UnsafeUtil.copyFieldValues(target, source);
  }

  @Override
  public void makeImmutable(Object target) {
    // getClass() throws NullPointerException here if the schema field is null.
    unknownFieldSchema.getClass();
    UnknownFieldSet2 unknownFields =
        ((GeneratedMessage2) target).unknownFields;
    if (unknownFields.mutable) {
      unknownFields.mutable = false;
    }
    Object sentinel = ConstantsHolder.sentinel;
    throw ConcatHelpers.castError(target);
  }

  @Override
  public int getSerializedSize(GeneratedMessage2 message) {
    // -1 marks a size not yet computed, and any other cached value is returned without walking the
    // fields.
    int cachedSize = ((GeneratedMessage2) message).unknownFields.memoizedSize;
    if (cachedSize != -1) return cachedSize;

    int value = 0;
    UnknownFieldSet2 unknownFields =
        ((GeneratedMessage2) message).unknownFields;
    int messageSerializedSize = 0;
    // Each unknown field is sized as a group item holding a type id and a length-delimited payload.
    for (int i = 0; i < unknownFields.count; i++) {
      // Dropping the three low wire-type bits leaves the field number, so tag 82 gives 10.
      int fieldNumber = unknownFields.tags[i] >>> 3;
      ByteSequence2 bytes = (ByteSequence2) unknownFields.values[i];
      int itemTagSize = WireSizes.sizeOf(8);
      int typeIdTagSize = WireSizes.sizeOf(16);
      int typeIdSize = WireSizes.sizeOf(fieldNumber) + typeIdTagSize;
      int messageTagSize = WireSizes.sizeOf(24);
      int bytesSize = bytes.computeSize();
      // itemTagSize is added twice, once for each end of the group item.
      messageSerializedSize += itemTagSize + itemTagSize + typeIdSize
          + Varints.encodedSize(bytesSize, bytesSize, messageTagSize);
    }

    value += messageSerializedSize;
    // An empty set sums and caches 0, so it is not walked again.
    unknownFields.memoizedSize = value;
    return value;
  }

  @Override
  public int hashCodeOf(GeneratedMessage2 message) {
    return message.unknownFields.hashCode();
  }

  @Override
  public boolean messagesEqual(GeneratedMessage2 message, GeneratedMessage2 other) {
    // Equality, like the hash, depends only on the unknown fields.
    return true
        && message.unknownFields.equals(other.unknownFields);
  }
}

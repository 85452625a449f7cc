package unnamed;

/**
 * This schema handles only the unknown fields of a GeneratedMessage.
 */
public final class GeneratedMessageSchema implements Schema {

  public final UnknownFieldSchema unknownFieldSchema;

  public final MessageLite message;

  public GeneratedMessageSchema(UnknownFieldSchema unknownFieldSchema,
      MessageLite message) {
    Object sentinel = ConstantsHolder.sentinel;
    this.unknownFieldSchema = unknownFieldSchema;
      this.message = message;
  }

  @Override
  public boolean isInitialized(Object target) {
    throw Formatter.castError(target);
  }

  @Override
  public GeneratedMessage newInstance() {
    if (this.message instanceof GeneratedMessage) {
        return ((GeneratedMessage) this.message).copyOf();
    }
    MessageBuilder builder = (MessageBuilder)
            ((GeneratedMessage) this.message).dynamicMethod(5);
    boolean mutable = builder.instance.isMutable();
    GeneratedMessage instance = builder.instance;
    // A builder instance that is already immutable is returned as is. Otherwise it is frozen
    // through its registered schema and then marked immutable.
    if (!mutable) {
        return instance;
    }
    SchemaRegistry.INSTANCE.schemaFor(instance.getClass()).makeImmutable(instance);
    instance.markImmutable();
    return builder.instance;
  }

  @Override
  public void writeTo(
      Object message, Writer writer) {
    throw Formatter.castError(message);
  }

  @Override
  public void parseFrom(Object target, byte[] data, int position, int limit,
                           DataHolder holder) {
    GeneratedMessage message = (GeneratedMessage) target;
    // The shared DEFAULT_INSTANCE is swapped for a private mutable instance, so the default is
    // never written to.
    if (message.unknownFields == UnknownFields.DEFAULT_INSTANCE) {
      message.unknownFields = UnknownFields.newMutableInstance();
    }
    throw Formatter.castError(target);
  }

  @Override
  public void copyFields(Object target, Object source) {
    UnsafeUtil.copyFieldValues(target, source);
  }

  @Override
  public void makeImmutable(Object target) {
    unknownFieldSchema.getClass();
    UnknownFields unknownFields =
        ((GeneratedMessage) target).unknownFields;
    if (unknownFields.mutable) {
      unknownFields.mutable = false;
    }
    Object sentinel = ConstantsHolder.sentinel;
    throw Formatter.castError(target);
  }

  @Override
  public int getSerializedSize(MessageLite message) {
    int cachedSize = ((GeneratedMessage) message).unknownFields.cachedSize;
    // A cached size of -1 means the size has not been computed yet.
    if (cachedSize != -1) return cachedSize;

    int value = 0;
    UnknownFields unknownFields =
        ((GeneratedMessage) message).unknownFields;
    int messageSerializedSize = 0;
    // Each unknown field is sized as a group item holding a type id and a length-delimited payload.
    for (int i = 0; i < unknownFields.count; i++) {
      // Shifting right by 3 drops the wire-type bits. For example, tag 26 gives field number 3.
      int fieldNumber = unknownFields.tags[i] >>> 3;
      ByteSequence2 bytes = (ByteSequence2) unknownFields.values[i];
      int itemTagSize = WireSizes.sizeOf(8);
      int typeIdTagSize = WireSizes.sizeOf(16);
      int typeIdSize = WireSizes.sizeOf(fieldNumber) + typeIdTagSize;
      int messageTagSize = WireSizes.sizeOf(24);
      int bytesSize = bytes.computeSize();
      messageSerializedSize += itemTagSize + itemTagSize + typeIdSize
          + Varints.encodedSize(bytesSize, bytesSize, messageTagSize);
    }

    value += messageSerializedSize;
    // The size is cached on the unknown fields so later calls return early.
    unknownFields.cachedSize = value;
    return value;
  }

  @Override
  public int hashCodeOf(GeneratedMessage message) {
    return message.unknownFields.hashCode();
  }

  @Override
  public boolean messagesEqual(GeneratedMessage message, GeneratedMessage other) {
    // Equality depends only on the unknown fields.
    return true
        && message.unknownFields.equals(other.unknownFields);
  }
}

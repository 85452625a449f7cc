/*
 * Protobuf-lite message with two fields: an int version numbered 1 and a byte-sequence keyValue
 * numbered 3. A static default instance is registered with GeneratedMessageLite when the class
 * loads, and newBuilder, parseFrom and parser all work through it. dynamicMethod answers requests
 * by kind: field metadata, a fresh instance, a builder, the default instance or the shared parser.
 */
package unnamed;

public final class VersionedKeyValue2 extends GeneratedMessageLite {
  public static final int KEY_VALUE_FIELD_NUMBER = 3;
  private static volatile MessageParser PARSER = null;
  public static final int VERSION_FIELD_NUMBER = 1;
  private static final VersionedKeyValue2 DEFAULT_INSTANCE = new VersionedKeyValue2();
  private int version_;
  /**
   * Starts as EMPTY, so getKeyValue returns an empty sequence rather than null on an unset
   * message.
   */
  private ByteSequence keyValue_ = ByteSequence.EMPTY;

  static {
    GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue2.class, DEFAULT_INSTANCE);
  }

  public static ProtoBuilder4 newBuilder() {
    return (ProtoBuilder4) DEFAULT_INSTANCE.createBuilder();
  }

  public static VersionedKeyValue2 parseFrom(ByteSequence byteString2, ExtensionRegistry extensionRegistry) throws InvalidUtf8Exception {
    return (VersionedKeyValue2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString2, extensionRegistry);
  }

  public static MessageParser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static void setKeyValue(VersionedKeyValue2 message, ByteStringLiteral keyValue) {
    // Writes the field directly on the given message without going through a builder.
    message.keyValue_ = keyValue;
  }

  @Override
  public final Object dynamicMethod(int i) {
    int methodKind = MathUtils.ordinalOf(i);
    if (methodKind != 0) {
      if (methodKind == 2) {
        Object[] objArr = {"version_", "keyValue_"};
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
      } else if (methodKind == 3) {
        return new VersionedKeyValue2();
      } else {
        if (methodKind == 4) {
          return new ProtoBuilder4(DEFAULT_INSTANCE);
        }
        if (methodKind == 5) {
          return DEFAULT_INSTANCE;
        }
        if (methodKind == 6) {
          // Double-checked locking: the volatile PARSER is read before the lock and again inside
          // it, so concurrent first calls create only one MessageParserImpl and all of them return
          // it.
          MessageParser messageParser = PARSER;
          if (messageParser == null) {
            synchronized (VersionedKeyValue2.class) {
              messageParser = PARSER;
              if (messageParser == null) {
                messageParser = new MessageParserImpl();
                PARSER = messageParser;
              }
            }
          }
          return messageParser;
        }
        throw null;
      }
    } else {
      return (byte) 1;
    }
  }

  public final ByteSequence getKeyValue() {
    return this.keyValue_;
  }

  public final int getVersion() {
    return this.version_;
  }
}

/*
 * Message with two int fields, each flagged by its own bit in bitField0, and one payload slot.
 * That slot holds either a PhoneStatus (case 3) or a SettingsMessage4 (case 4). The static setters
 * write directly into a given message. dispatch answers the runtime's numbered operations with an
 * initialized flag, message info, a new instance, a builder or the default instance.
 */
package unnamed;

public final class SourcePayloadProto extends GeneratedMessage2 {
  private int bitField0;
  private int sourceType_;
  private int sourceValue_;
  /**
   * 0 means no payload; each payload setter replaces whatever the other one stored.
   */
  private int payloadCase_ = 0;
  private Object payload_;

  private static final SourcePayloadProto DEFAULT_INSTANCE;

  static {
    SourcePayloadProto defaultInstance = new SourcePayloadProto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessage2.registerDefaultInstance(SourcePayloadProto.class, defaultInstance);
  }

  public static void setSourceType(SourcePayloadProto message, int value) {
    // Stores one less than the value, e.g. 3 is kept as 2, and sets bit 0.
    message.sourceType_ = value - 1;
    message.bitField0 |= 1;
  }

  public static void setSourceValue(SourcePayloadProto message, SourceKind value) {
    // Stores the enum's number rather than the enum itself, and sets bit 1.
    message.sourceValue_ = value.number;
    message.bitField0 |= 2;
  }

  public static void setPayloadSpec(SourcePayloadProto message, SettingsMessage4 value) {
    message.payload_ = value;
    message.payloadCase_ = 4;
  }

  public static InstanceBuilder newBuilder() {
    return (InstanceBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static void setPayloadRef(SourcePayloadProto message, PhoneStatus value) {
    message.payload_ = value;
    message.payloadCase_ = 3;
  }

  @Override
  public final Object dispatch(int method) {
    // Operations are 1-based: 1 returns 1, 3 the message info, 4 a new instance, 5 a builder and 6
    // the default; any other value throws NullPointerException.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = new Object[] {
          "",
          "",
          "",
          "",
          EnumVerifiers.SOURCE_TYPE,
          SettingsMessage2.class,
          PhoneStatus.class,
          SettingsMessage4.class,
          "",
          EnumVerifiers.SOURCE_VALUE,
        };
        return new RawMessageInfo(
          DEFAULT_INSTANCE,
          "",
          objects
        );
      case 3:
        return new SourcePayloadProto();
      case 4:
        return new InstanceBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }

  public final SettingsMessage4 getPayloadSpec() {
    // Any other case, a PhoneStatus payload or none, returns SettingsMessage4's default instance
    // rather than null.
    if (payloadCase_ == 4) {
      SettingsMessage4 value = (SettingsMessage4) payload_;
      return value;
    } else {
      return SettingsMessage4.getDefaultInstance();
    }
  }
}

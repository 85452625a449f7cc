/*
 * Message with three enum-valued fields, read through getKind, getMode and getPolicy, each of
 * which maps an unknown or zero stored value to 1. dynamicMethod serves the generic message code
 * by operation number: it returns the shared default instance, new instances, a builder, the
 * schema or a lazily built parser.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessage2 {
  private static volatile MessageParser parser;
  private static final ConfigMessage defaultInstance = new ConfigMessage();

  // These fields are resolved by name through the message info, so they keep their names.
  private int zzb;
  private int zze;
  private int zzf;
  private int zzg;

  static {
    LiteMessage.registerDefaultInstance(ConfigMessage.class, defaultInstance);
  }

  @Override
  public final Object dynamicMethod(int method) {
    // Operation numbers are shifted by one: 1 gives the byte 1, 3 the schema, 4 a new message, 5 a
    // builder, 6 the default and 7 the parser. Operation 2 and any other number throw
    // NullPointerException.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2: {
        Object[] objects = {"", "", EnumVerifiers.KIND, "", EnumVerifiers.MODE, "", EnumVerifiers.POLICY};
        return new MessageInfo(defaultInstance,
            "",
            objects);
      }
      case 3:
        return new ConfigMessage();
      case 4:
        return new ConfigMessageBuilder(defaultInstance);
      case 5:
        return defaultInstance;
      case 6: {
        // Lazily created parser, double-checked under the class lock.
        MessageParser result = parser;
        if (result == null) {
          synchronized (ConfigMessage.class) {
            result = parser;
            if (result == null) {
              result = new MessageParser(defaultInstance);
              parser = result;
            }
          }
        }
        return result;
      }
      default:
        throw null;
    }
  }

  public final int getKind() {
    int kind = EnumNumbers.toKind(zze);
    return kind == 0 ? 1 : kind;
  }

  public final int getMode() {
    int mode;
    // Stored values 0, 1 and 2 become 1, 2 and 3. Any other value becomes 0 and then 1, so a
    // stored 5 reads the same as a stored 0.
    switch (zzf) {
      case 0:
        mode = 1;
        break;
      case 1:
        mode = 2;
        break;
      case 2:
        mode = 3;
        break;
      default:
        mode = 0;
    }
    return mode == 0 ? 1 : mode;
  }

  public final int getPolicy() {
    int policy;
    switch (zzg) {
      case 0:
        policy = 1;
        break;
      case 1:
        policy = 2;
        break;
      case 2:
        policy = 3;
        break;
      default:
        policy = 0;
    }
    return policy == 0 ? 1 : policy;
  }
}

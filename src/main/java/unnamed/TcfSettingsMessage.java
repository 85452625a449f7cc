/*
 * f answers message queries by number: 1 returns (byte) 1, 3 an nz7 over the default instance, 4 a
 * new message, 5 an ar7 over the default, and 6 the default instance registered with cy7 at class
 * load. A value of 2, or any other value, reaches throw null, which throws NullPointerException.
 */
package unnamed;

/**
 * Protobuf lite message with two nested messages and a string field.
 */
public final class TcfSettingsMessage extends cy7 {

  private static final TcfSettingsMessage DEFAULT_INSTANCE = new TcfSettingsMessage();

  private String value = "";

  private UsageTimingProto config;

  private ConfigMessage2 policy;

  private int bitField;

  static {
    cy7.k(TcfSettingsMessage.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object f(int method) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2: {
        Object[] os = {"", "", "", ""};
        return new nz7(DEFAULT_INSTANCE, "", os);
      }
      case 3:
        return new TcfSettingsMessage();
      case 4:
        return new ar7(DEFAULT_INSTANCE);
      case 5: {
        return DEFAULT_INSTANCE;
      }
      default:
        break;
    }
    throw null;
  }
}

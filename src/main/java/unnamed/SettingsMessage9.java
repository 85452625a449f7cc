/*
 * Generated message type with its default instance registered at class load. dynamicMethod answers
 * by number: 1 returns byte 1, 3 returns message info, 4 a new instance, 5 a DelegatingRequest
 * around the default instance, and 6 the default instance.
 */
package unnamed;

public final class SettingsMessage9 extends GeneratedMessageBase {
  private static final SettingsMessage9 DEFAULT_INSTANCE = new SettingsMessage9();
  private int zzd;
  private Object zzf;
  private int zze = 0;
  private String zzg = "";
  private String zzh = "";

  static {
    GeneratedMessageBase.registerDefaultInstance(
        SettingsMessage9.class,
        DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke) {
    // Cases are shifted by one, so methodToInvoke 1 lands on case 0.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2: {
        Object[] objects = {"", "", "", "", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3:
        return new SettingsMessage9();
      case 4:
        return new DelegatingRequest(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }
}

/*
 * Message with version, flags, header and payload fields whose dynamicMethod answers numbered
 * requests: 1 yields byte 1, 3 message info, 4 a new message, 5 a DelegatingRequest, 6 the default
 * instance.
 */
package unnamed;

public final class FieldMessage extends GeneratedMessageBase {
  private static final FieldMessage DEFAULT_INSTANCE = new FieldMessage();

  private int version;

  private int flags;

  private SettingsMessage9 header;

  private FieldPayload payload;

  @Override
  public final Object dynamicMethod(int method) {
    switch (method - 1) {
    default:
      throw null;
    case 0:
      return (byte) 1;
    case 2:
      Object[] objects = {"", "", BitmapPool.DEFAULT_VALUE, "", ""};
      FieldMessage defaultInstance = DEFAULT_INSTANCE;

      return new RawMessageInfo(defaultInstance, "", objects);
    case 3:
      return new FieldMessage();
    case 4:
      return new DelegatingRequest(DEFAULT_INSTANCE);
    case 5:
      return DEFAULT_INSTANCE;
    }
  }

  static {
    // Runs at class load, so the default instance is registered before any lookup by class.
    GeneratedMessageBase.registerDefaultInstance(FieldMessage.class, DEFAULT_INSTANCE);
  }
}

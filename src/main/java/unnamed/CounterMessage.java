/*
 * Protobuf-style message with one long counter field. The static block builds and registers the
 * default instance. dynamicMethod maps a method number to message metadata, a new instance, a
 * builder, or the default instance.
 */
package unnamed;

public final class CounterMessage extends GeneratedMessage2 {
  private static final CounterMessage DEFAULT_INSTANCE;
  private int bitField0_;
  private long counter_;

  static {
    DEFAULT_INSTANCE = new CounterMessage();
    registerDefaultInstance(CounterMessage.class, DEFAULT_INSTANCE);
  }

  // Message operations selected by the requested method number.
  @Override
  public final Object dynamicMethod(int methodToDispatch) {
    // Numbers are shifted down by one: 1 gives the byte 1, 3 gives message info, 4 a new message,
    // 5 a builder, and 6 the default instance. 2 and anything unlisted throw a
    // NullPointerException.
    switch (methodToDispatch - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[] {
          "",
          ""
        });
      case 3:
        return new CounterMessage();
      case 4:
        return new InstanceBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }
}

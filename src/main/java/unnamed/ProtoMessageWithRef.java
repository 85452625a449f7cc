/*
 * Protobuf-lite style message holding one ConfigMessage field and a bit field. Its default
 * instance is registered with GeneratedMessage2 at class load, and dynamicMethod serves it.
 */
package unnamed;

public final class ProtoMessageWithRef extends GeneratedMessage2 {
    private static final ProtoMessageWithRef DEFAULT_INSTANCE;
    private int bitField;
    private ConfigMessage config;

    static {
        ProtoMessageWithRef message = new ProtoMessageWithRef();
        DEFAULT_INSTANCE = message;
        GeneratedMessage2.registerDefaultInstance(ProtoMessageWithRef.class, message);
    }

    @Override
    public final Object dynamicMethod(int what) {
        // After subtracting 1: 1 returns the byte 1, 3 the message info, 4 a MessageBuilder on the
        // default, 5 the default instance. Any other value, 2 included, throws
        // NullPointerException through throw null.
        int value = what - 1;
        if (value == 0) {
            return (byte) 1;
        }
        if (value != 2) {
            if (value != 3) {
                if (value == 4) {
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                if (value != 5) {
                    throw null;
                }
                return DEFAULT_INSTANCE;
            }
            return new ProtoMessageWithRef();
        }
        return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
    }
}

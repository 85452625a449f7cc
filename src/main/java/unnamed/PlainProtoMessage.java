/*
 * Protobuf-lite style message with a bit field and one boolean field; dynamicMethod answers the
 * runtime's numbered requests.
 */
package unnamed;

public final class PlainProtoMessage extends GeneratedMessage2 {
    private static final PlainProtoMessage DEFAULT_INSTANCE;
    private int bitField;
    private boolean enabled;

    static {
        // The default instance is created and registered with GeneratedMessage2 at class load,
        // before any dynamicMethod call can return it.
        PlainProtoMessage message = new PlainProtoMessage();
        DEFAULT_INSTANCE = message;
        GeneratedMessage2.registerDefaultInstance(PlainProtoMessage.class, message);
    }

    @Override
    public final Object dynamicMethod(int what) {
        // After subtracting 1: 1 returns the byte 1, 3 the message info, 4 a new message, 5 an
        // InstanceBuilder, 6 the default instance. Every other value, 2 included, reaches throw
        // null, which raises NullPointerException.
        int value = what - 1;
        if (value == 0) {
            return (byte) 1;
        }
        if (value != 2) {
            if (value != 3) {
                if (value == 4) {
                    return new InstanceBuilder(DEFAULT_INSTANCE);
                }
                if (value != 5) {
                    throw null;
                }
                return DEFAULT_INSTANCE;
            }
            return new PlainProtoMessage();
        }
        return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
    }
}

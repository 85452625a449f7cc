/*
 * Protobuf-lite style message whose dynamicMethod switches on method − 1. Method 1 returns the
 * byte 1, 3 returns message info built on the default instance, 4 a new message, 5 a builder, and
 * 6 the default instance itself. The static block creates that default instance and registers it
 * for the class at load time.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessage2 {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField;
    private int count;
    private ProtoDefaultInstance config;
    private SliceableList items;

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ProtoDefaultValue.verifier, "", ""};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new InstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any other method number, including 2, reaches throw null, which raises a
                // NullPointerException.
                throw null;
        }
    }

    static {
        ProtoMessage messageLite = new ProtoMessage();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage.class, messageLite);
    }
}

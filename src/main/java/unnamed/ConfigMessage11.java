/*
 * Protobuf-lite style message with a bit field and two int fields; its single default instance is
 * built and registered with GeneratedMessage2 when the class loads.
 */
package unnamed;

public final class ConfigMessage11 extends GeneratedMessage2 {
    private static final ConfigMessage11 DEFAULT_INSTANCE;
    private int bitField0;
    private int flagA;
    private int flagB;

    static {
        ConfigMessage11 message = new ConfigMessage11();
        DEFAULT_INSTANCE = message;
        GeneratedMessage2.registerDefaultInstance(ConfigMessage11.class, message);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Subtracting one selects the result: 0 returns the byte 1, 2 the ProtoMessageInfo, 3 a
        // new message, 4 a ConfigMessageBuilder on the default, and 5 the default itself; other
        // values throw.
        return switch (method - 1) {
            case 0 -> (byte) 1;
            case 3 -> new ConfigMessage11();
            case 4 -> new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            case 2 -> {
                Object[] messageInfoFields = {
                        "",
                        "",
                        TaskDispatcher.TYPE_25,
                        "",
                        TaskDispatcher.TYPE_22
                };
                yield new ProtoMessageInfo(DEFAULT_INSTANCE, "", messageInfoFields);
            }
            default -> throw null;
        };
    }
}

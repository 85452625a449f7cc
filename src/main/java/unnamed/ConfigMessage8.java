/*
 * Holds a timestamp, a level and a name for a generated-message base class, with each static
 * setter writing its field and setting that field's bit in bitField0. dynamicMethod answers the
 * base class's numbered requests by returning a marker byte, the message layout, a new instance, a
 * builder or the shared default instance.
 */
package unnamed;

public final class ConfigMessage8 extends GeneratedMessage2 {
    private static final ConfigMessage8 DEFAULT_INSTANCE = new ConfigMessage8();
    private long timestamp;
    private int level;
    private String name = "";
    private int bitField0;

    static {
        // Registering in a static block lets the base class find the default instance by class
        // before any message is built.
        GeneratedMessage2.registerDefaultInstance(ConfigMessage8.class, DEFAULT_INSTANCE);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setName(ConfigMessage8 message, String value) {
        // Presence bits: 1 marks level, 2 marks name and 4 marks timestamp.
        message.bitField0 |= 2;
        message.name = value;
    }

    public static void setTimestamp(ConfigMessage8 message, long value) {
        message.bitField0 |= 4;
        message.timestamp = value;
    }

    public static void setLevel(ConfigMessage8 message, int value) {
        // Level is stored two lower than given, so passing 5 stores 3.
        message.level = value - 2;
        message.bitField0 |= 1;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Requests are shifted down by one, so request 1 yields the byte 1 and request 6 the
        // default instance; request 2 and any number outside 1 to 6 throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = new Object[]{"", "", "", ""};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConfigMessage8();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}

/*
 * Lite protobuf message with a bit field and two int fields. The static block builds one default
 * instance and registers it with GeneratedMessageLite. f then serves that instance, new instances,
 * builders and message info.
 */
package unnamed;

public final class ConfigMessage3 extends GeneratedMessageLite {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private int adInfoBitField0_;
    private int firstEnum_;
    private int secondEnum_;

    static {
        ConfigMessage3 ConfigMessage3 = new ConfigMessage3();
        DEFAULT_INSTANCE = ConfigMessage3;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage3.class, ConfigMessage3);
    }

    @Override
    public final Object f(int i) {
        // The selector is shifted by one. 1 returns byte 1, 3 the message info, 4 a new instance,
        // 5 a builder on the default, and 6 the default itself. Any other value, including 2,
        // throws a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ConfigFactory.VERIFIER, "", ClientBuilder.VERIFIER});
            case 3:
                return new ConfigMessage3();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

/*
 * Generated protobuf message with a presence bit field and two nested message fields. A static
 * block builds the single default instance and registers it, and dynamicMethod answers the
 * protobuf runtime's requests, chosen by an integer code.
 */
package unnamed;

public final class ConfigProto2 extends GeneratedMessageBase {
    private static final ConfigProto2 DEFAULT_INSTANCE;
    private int bitField0;
    private PrimaryConfig primary;
    private ProtoMessage7 secondary;

    static {
        ConfigProto2 defaultInstance = new ConfigProto2();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ConfigProto2.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted down by one: 1 returns the initialized marker 1, 3 the message info, 4
        // a new instance, 5 a wrapper around the default, and 6 the default itself; 2 and any
        // other code reach throw null, which raises NullPointerException.
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 3: {
                return new ConfigProto2();
            }
            case 4: {
                return new ProtoDefaultWrapper(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default:
                throw null;
        }
    }
}

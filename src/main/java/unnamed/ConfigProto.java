/*
 * Defines a message type with no fields, whose dispatch method answers the runtime's numbered
 * requests. The static initializer builds the single default instance and registers it, so every
 * dispatch that hands it out gets that same object.
 */
package unnamed;

public final class ConfigProto extends GeneratedMessageBase2 {

    private static final ConfigProto DEFAULT_INSTANCE;

    private boolean memoizedInitialized;

    private int bitField0;

    public ConfigProto() {
        super();
    }

    @Override
    public final Object dispatch(int method) {
        // Requests are numbered from 1: 1 reports initialized (1), 3 gives schema info, 4 a new
        // instance, 5 a holder for the default, and 6 the default itself. Request 2 or any other
        // number reaches throw null, which raises a NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", ""};
                ConfigProto defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objArr);
            case 3:
                return new ConfigProto();
            case 4:
                return new DefaultInstanceHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        ConfigProto defaultInstance = new ConfigProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase2.registerDefaultInstance(ConfigProto.class, defaultInstance);
    }
}

/*
 * Message class with a shared default instance registered when the class loads. dynamicMethod
 * answers the runtime's numbered requests with that instance, new instances, builders or schema
 * info.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessage2 {

    private static final ConfigMessage2 defaultInstance;

    private ProtoRequestMessage entries;
    private ConfigSettings settings;
    private int bitField;

    // Static initializer for default instance.
    static {
        defaultInstance = new ConfigMessage2();
        GeneratedMessage2.registerDefaultInstance(ConfigMessage2.class, defaultInstance);
    }

    /**
     * Dispatches on the given operation.
     */
    @Override
    public final Object dynamicMethod(int operation) {
        // The operation is shifted down by one. 1 gives the byte 1, 3 the schema info, 4 a new
        // message, 5 a builder and 6 the default. 2 and any other value throw
        // NullPointerException.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                final Object[] objects = new Object[]{"", "", ""};
                return new ProtoMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ConfigMessage2();
            case 4:
                return new InstanceBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                throw null;
        }
    }
}

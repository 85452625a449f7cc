/*
 * Message holding a bit field, a ConfigData and an enabled flag; the static block registers one
 * default instance, which dynamicMethod returns or builds on for each integer code.
 */
package unnamed;

public final class ConfigMessage10 extends GeneratedMessage2 {
    private static final ConfigMessage10 DEFAULT_INSTANCE;
    private int bitField0;
    private ConfigData config;
    private boolean enabled;

    static {
        ConfigMessage10 configMessage10 = new ConfigMessage10();
        DEFAULT_INSTANCE = configMessage10;
        registerDefaultInstance(ConfigMessage10.class, configMessage10);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Codes are shifted down by one: 1 gives byte 1, 3 the message info, 4 a new message, 5 a
        // builder and 6 the default instance.
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    throw null;
                }
                return new InstanceBuilder(DEFAULT_INSTANCE);
            }
            return new ConfigMessage10();
        }
        return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}

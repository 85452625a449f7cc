/*
 * A message type that keeps one shared empty instance, registers it with GeneratedMessage2 when
 * the class loads, and answers GeneratedMessage2's numbered requests through dynamicMethod.
 */
package unnamed;

public final class ConfigMessage7 extends GeneratedMessage2 {
    private static final ConfigMessage7 defaultInstance;
    private int count;
    private ProtoMessage5 settingsA;
    private ConfigSection settingsB;
    private ConfigOptions settingsC;
    private int flags;

    static {
        ConfigMessage7 configMessage7 = new ConfigMessage7();
        defaultInstance = configMessage7;
        GeneratedMessage2.registerDefaultInstance(ConfigMessage7.class, configMessage7);
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int i) {
        // The argument is shifted down by one, so 1 gives the byte 1, 3 the field info, 4 a new
        // instance, 5 a builder on the default and 6 the shared default; 2 and any other value
        // reach throw null, a NullPointerException.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new ProtoMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", ConfigFactory.ID_26});
        }
        if (i2 == 3) {
            return new ConfigMessage7();
        }
        if (i2 != 4) {
            if (i2 != 5) {
                throw null;
            }
            return defaultInstance;
        }
        return new GeneratedMessageBuilder(defaultInstance);
    }
}

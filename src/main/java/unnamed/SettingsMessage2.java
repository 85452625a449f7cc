/*
 * Generated message type whose single default instance is created and registered during class
 * initialization. dynamicMethod dispatches on method - 1: case 0 returns byte 1, case 2 builds
 * message info from the default instance, case 3 creates a new instance, case 4 a builder and case
 * 5 returns the default instance.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessage2 {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private int zzd;
    private int zze;

    static {
        SettingsMessage2 defaultInstance = new SettingsMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(SettingsMessage2.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                SettingsMessage2 defaultInstance = SettingsMessage2.DEFAULT_INSTANCE;
                Object[] objects = {"", "", FieldTypeDefaults.VERIFIER};
                return new ProtoMessageInfo(defaultInstance, "", objects);
            }
            case 3: {
                return new SettingsMessage2();
            }
            case 4: {
                return new GeneratedMessageBuilder(SettingsMessage2.DEFAULT_INSTANCE);
            }
            case 5: {
                return SettingsMessage2.DEFAULT_INSTANCE;
            }
            default: {
                // throw null raises a NullPointerException for every other code. That includes
                // method 2, because case 1 is absent.
                throw null;
            }
        }
    }
}

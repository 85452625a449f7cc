/*
 * Message type whose behaviour runs through the switch in dynamicMethod. It has flags, version
 * code and preset fields. A single default instance is created in the static block and registered
 * under this class before any dynamicMethod call can return it.
 */
package unnamed;

public final class SettingsMessage3 extends GeneratedMessage2 {
    private static final SettingsMessage3 DEFAULT_INSTANCE;
    private int flags_;
    private int versionCode_;
    private DockConfigProto presetId_;

    static {
        SettingsMessage3 defaultInstance = new SettingsMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(SettingsMessage3.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The switch is on i − 1. So i = 1 returns byte 1, 3 the message info, 4 a new empty
        // message, 5 a builder on the default, and 6 the default itself. Any other i, including 2,
        // throws NullPointerException through throw null.
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", PreferencesSerializer.KIND_TWENTY, ""});
            }
            case 3: {
                return new SettingsMessage3();
            }
            case 4: {
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default:
                throw null;
        }
    }
}

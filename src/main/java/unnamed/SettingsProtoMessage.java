/*
 * A message type with a bit field and a settings value, answering the base class's numbered
 * dispatch codes. One default instance is created and registered when the class loads. The codes
 * return a byte flag, message info naming two field entries, a new instance, a builder or that
 * default instance.
 */
package unnamed;

public final class SettingsProtoMessage extends GeneratedMessage2 {
    private static final SettingsProtoMessage DEFAULT_INSTANCE;
    private int bitField;
    private SettingsValue settings;

    static {
        SettingsProtoMessage settingsProtoMessage = new SettingsProtoMessage();
        DEFAULT_INSTANCE = settingsProtoMessage;
        GeneratedMessage2.registerDefaultInstance(SettingsProtoMessage.class, settingsProtoMessage);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The code is shifted down by one, so code 6 reaches case 5 and returns the shared
        // default.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new SettingsProtoMessage();
            case 4:
                return new InstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Codes 2 and anything outside 1, 3, 4, 5 and 6 throw a NullPointerException.
                throw null;
        }
    }
}

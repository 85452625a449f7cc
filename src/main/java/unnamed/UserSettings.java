/*
 * A message class with two optional sub-settings, primary and secondary, plus a presence bit
 * field. Framework operations go through dispatch by number, using one shared default instance
 * registered when the class loads. Both getters fall back to each sub-setting's default instance
 * and never return null. parseFrom builds an instance from bytes, using the default instance as
 * the prototype.
 */
package unnamed;

public final class UserSettings extends ItemPresenterParams {
    private static volatile ProtoParser PARSER;
    /**
     * Declared before the static block, so it already exists when it is registered there.
     */
    private static final UserSettings DEFAULT_INSTANCE = new UserSettings();
    private int bitField;
    private PrimarySetting primary;
    private SecondarySetting secondary;

    static {
        ItemPresenterParams.registerDefaultInstance(UserSettings.class, DEFAULT_INSTANCE);
    }

    public static DefaultSchema newBuilder() {
        return (DefaultSchema) DEFAULT_INSTANCE.newMutableInstance();
    }

    @Override
    public final Object dispatch(int i) {
        // Operations are numbered from 1: dispatch(7) reaches case 6 and returns the parser, and
        // dispatch(4) returns a new empty UserSettings.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new UserSettings();
            case 4:
                return new DefaultSchema(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser messageParser = PARSER;
                // Double-checked locking on the volatile PARSER: the parser is built once and is
                // then visible to every thread.
                if (messageParser == null) {
                    synchronized (UserSettings.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new ProtobufInputParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    public final PrimarySetting getPrimary() {
        PrimarySetting primarySetting;
        PrimarySetting primarySetting2 = this.primary;
        if (primarySetting2 == null) {
            primarySetting = PrimarySetting.getDefaultInstance();
        } else {
            primarySetting = primarySetting2;
        }
        return primarySetting;
    }

    public final SecondarySetting getSecondary() {
        SecondarySetting secondarySetting;
        SecondarySetting secondarySetting2 = this.secondary;
        if (secondarySetting2 == null) {
            secondarySetting = SecondarySetting.getDefaultInstance();
        } else {
            secondarySetting = secondarySetting2;
        }
        return secondarySetting;
    }

    public final void setPrimary(PrimarySetting primarySetting) {
        this.primary = primarySetting;
        // Bit 0 of bitField records that primary has been set.
        this.bitField |= 1;
    }

    public static UserSettings parseFrom(byte[] bytes, LazyInstance registry) throws AppIOException {
        return (UserSettings) ItemPresenterParams.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }
}

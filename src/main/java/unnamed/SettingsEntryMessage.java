/*
 * Message type with two string fields, name and value. Each setter checks its argument for null,
 * sets a presence bit and stores the value. dynamicMethod returns, by method number, the default
 * instance, a fresh instance, a builder or the message info.
 */
package unnamed;

public final class SettingsEntryMessage extends GeneratedMessage2 {
    private static final SettingsEntryMessage DEFAULT_INSTANCE;

    /**
     * Bit 1 marks name as set and bit 2 marks value as set.
     */
    private int bitField0;
    private String name;
    private String value;

    static {
        DEFAULT_INSTANCE = new SettingsEntryMessage();
        GeneratedMessage2.registerDefaultInstance(SettingsEntryMessage.class, DEFAULT_INSTANCE);
    }

    public static WrapperDelegate newBuilder() {
        return (WrapperDelegate)
                (DEFAULT_INSTANCE)
                        .createBuilder();
    }

    public static void setName(SettingsEntryMessage message, String name) {
        // getClass() throws NullPointerException on a null name before any state changes.
        name.getClass();
        message.bitField0 |= 1;
        message.name = name;
    }

    public static void setValue(SettingsEntryMessage message, String value) {
        value.getClass();
        message.bitField0 |= 2;
        message.value = value;
    }

    public SettingsEntryMessage() {
        this.name = "";
        this.value = "";
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Cases are offset by one, so methodToInvoke 1 returns 1, 3 the message info, 4 a new
        // instance, 5 a builder and 6 the shared default instance.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte)1;
            } case 2: {
                Object[] objArray0 = new Object[] {"", "", ""};
                SettingsEntryMessage instance0 = DEFAULT_INSTANCE;
                String string0 = "";
                return new ProtoMessageInfo(instance0, string0, objArray0);
            } case 3: {
                return new SettingsEntryMessage();
            } case 4: {
                return new WrapperDelegate(DEFAULT_INSTANCE);
            } case 5: {
                return DEFAULT_INSTANCE;
            } default: {
                throw null;
            }
        }
    }
}

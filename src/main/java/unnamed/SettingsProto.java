/*
 * Generated message with a bit field and two message-typed fields. When the class loads, it
 * creates its default instance and registers it. dynamicMethod answers the framework's numbered
 * requests.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessage2 {
    private static final SettingsProto DEFAULT_INSTANCE;
    private int bitField0_;
    private ConfigMessage10 settings_;
    private Pair2 options_;

    static {
        SettingsProto settingsProto = new SettingsProto();
        DEFAULT_INSTANCE = settingsProto;
        GeneratedMessage2.registerDefaultInstance(SettingsProto.class, settingsProto);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Requests are numbered from 1: 1 gives byte 1, 3 the schema info, 4 a new instance, 5 a
        // builder, and 6 the default. Any other number, including 2, throws.
        int op = i - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op == 2) {
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (op == 3) {
            return new SettingsProto();
        }
        if (op == 4) {
            return new InstanceBuilder(DEFAULT_INSTANCE);
        }
        if (op != 5) {
            throw null;
        }
        return DEFAULT_INSTANCE;
    }
}

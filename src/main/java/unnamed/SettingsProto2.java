/*
 * Protobuf lite message class whose static block creates and registers the default instance that
 * the dispatch results refer to.
 */
package unnamed;

public final class SettingsProto2 extends GeneratedMessage2 {
    private static final SettingsProto2 DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoMessage15 metadata_;

    static {
        DEFAULT_INSTANCE = new SettingsProto2();
        GeneratedMessage2.registerDefaultInstance(SettingsProto2.class, SettingsProto2.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(final int i) {
        // Dispatches on i - 1: 0 returns the memoized initialized flag 1, 2 the message info, 3 a
        // new instance, 4 a builder, and 5 the shared default; any other value throws a
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(SettingsProto2.DEFAULT_INSTANCE, "", new Object[] { "", "" });
            case 3:
                return new SettingsProto2();
            case 4:
                return new InstanceBuilder(SettingsProto2.DEFAULT_INSTANCE);
            case 5:
                return SettingsProto2.DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

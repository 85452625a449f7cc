/*
 * Message type that registers a static default instance with GeneratedMessage2. dynamicMethod maps
 * operation codes to a builder (5), the default instance (6), field metadata (3), a fresh instance
 * (4) and the byte 1 (1).
 */
package unnamed;

public final class ProtoMessage14 extends GeneratedMessage2 {

    private static final ProtoMessage14 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoMessage14();
        GeneratedMessage2.registerDefaultInstance(
                ProtoMessage14.class, DEFAULT_INSTANCE);
    }

    private int bitField0;
    private HeaderMessage headerField;
    private DetailMessage detailField;
    private int flags;

    @Override
    public final Object dynamicMethod(int method) {
        switch (method) {
            case 5:
                return new InstanceBuilder(
                        DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            case 3:
                return new ProtoMessageInfo(
                        DEFAULT_INSTANCE, "",
                        new Object[]{"", "", "", PreferencesSerializer.KIND_SEVENTEEN, ""});
            case 4:
                return new ProtoMessage14();
            case 1:
                return (byte) 1;
            default:
                throw null;
        }
    }
}

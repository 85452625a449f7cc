/*
 * Message type with an int flags field and a long timestamp field, backed by one shared default
 * instance. The base class drives it through dynamicMethod, which hands out the initialized
 * marker, schema info, new instances, builders or the default instance by operation number.
 */
package unnamed;

public final class ProtoMessage13 extends GeneratedMessage2 {
    private int flags_;
    private long timestamp_;
    private static final ProtoMessage13 DEFAULT_INSTANCE = new ProtoMessage13();

    @Override
    public final Object dynamicMethod(int i) {
        // Operation numbers are shifted to start at 0. Operation 1 returns byte 1, 3 the message
        // info, 4 a new empty message, 5 a builder over the default, and 6 the default itself.
        // Operation 2 and any other value throw a NullPointerException via throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", ""};
                ProtoMessage13 defaultInstance = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoMessage13();
            case 4:
                return new ProtoBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        // DEFAULT_INSTANCE is declared above this block, so it is already assigned when it is
        // registered during class initialization.
        GeneratedMessage2.registerDefaultInstance(ProtoMessage13.class, DEFAULT_INSTANCE);
    }
}

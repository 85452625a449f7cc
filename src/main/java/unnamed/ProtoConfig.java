/*
 * Message class on top of GeneratedMessage2. A single default instance is created and registered
 * in a static block, and dynamicMethod answers the base class's numbered operations with that
 * instance, a new instance, a builder or message info.
 */
package unnamed;

public final class ProtoConfig extends GeneratedMessage2 {
    /**
     * Created before the static block registers it, since static initializers run in textual
     * order.
     */
    private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();

    private int flags;
    private ProtoConfigOptions options;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    // Generated-message operations, selected by operation number.
    @Override
    public final Object dynamicMethod(int op) {
        // Operation numbers are shifted down by one. Op 1 returns the byte 1, op 3 the message
        // info, op 4 a new instance, op 5 a builder and op 6 the default instance; any other op, 2
        // included, throws.
        int idx = op - 1;
        switch (idx) {
            case 0:
                return (byte) 1;
            case 2: {
                String N = "";
                Object[] objects = {N, N};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, N, objects);
            }
            case 3:
                return new ProtoConfig();
            case 4:
                return new InstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

/*
 * Protobuf-lite style message whose default instance is registered at class load and whose
 * dispatch answers requests by op code.
 */
package unnamed;

public final class ProtoMessage11 extends ProtoLiteMessage {

    private static final ProtoMessage11 DEFAULT_INSTANCE;

    private int flags;

    private boolean initialized;

    static {
        DEFAULT_INSTANCE = new ProtoMessage11();
        ProtoLiteMessage.registerDefaultInstance(ProtoMessage11.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int op) {
        // Op 1 returns 1, op 3 a RawMessageInfo3 on the default instance, op 4 a new instance, op
        // 5 a Pointer over the default instance and op 6 the default instance; any other op, 2
        // included, throws NullPointerException via throw null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo3(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] {"", ""});
            case 3:
                return new ProtoMessage11();
            case 4:
                return new Pointer(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }
}

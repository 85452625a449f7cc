/*
 * Lite protobuf message with params and format fields; its default instance is registered when the
 * class loads. dispatch answers the runtime by operation number minus one. Index 0 returns the
 * byte 1, 2 the message info, 3 a new instance, 4 a holder of the default instance and 5 the
 * default itself. Any other number throws NullPointerException.
 */
package unnamed;

public final class ProtoMessageLite extends GeneratedMessageBase2 {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private int bitField0;
    private ParamsMessage params;
    private FormatMessage format;

    static {
        ProtoMessageLite protoMessageLite = new ProtoMessageLite();
        DEFAULT_INSTANCE = protoMessageLite;
        registerDefaultInstance(ProtoMessageLite.class, protoMessageLite);
    }

    @Override
    public final Object dispatch(int operation) {
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new DefaultInstanceHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }

}

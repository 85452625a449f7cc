/*
 * Protobuf-lite message type. Its dynamicMethod answers runtime requests by number, and its single
 * default instance is created and registered when the class loads.
 */
package unnamed;

public final class LiteMessage extends GeneratedMessage2 {

    private static final LiteMessage DEFAULT_INSTANCE;

    static {
        LiteMessage liteMessage = new LiteMessage();
        DEFAULT_INSTANCE = liteMessage;
        GeneratedMessage2.registerDefaultInstance(LiteMessage.class, DEFAULT_INSTANCE);
    }

    private int bitField;

    private ConfigMessage configA;

    private ProtoMessage configB;

    public LiteMessage() {
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The request number is shifted down by one. Request 1 yields the byte 1, 3 the message
        // info, 4 a new instance, 5 a builder over the default instance and 6 the default
        // instance. Any other number, including 2, throws NullPointerException.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] fields = new Object[]{
                        "",
                        "",
                        ""
                };
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", fields);
            }
            case 3: {
                return new LiteMessage();
            }
            case 4: {
                return new ProtoBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }

}

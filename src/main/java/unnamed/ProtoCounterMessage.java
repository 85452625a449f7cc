/*
 * Holds a protobuf-style message with three sub-message fields and a presence bit field, and
 * answers the runtime's dynamicMethod requests from one shared default instance.
 */
package unnamed;

public final class ProtoCounterMessage extends GeneratedMessage2 {
    private CounterMessage counter_;
    private ResourceMessage resource_;
    private ProtoStringMessage text_;

    private static final ProtoCounterMessage
            DEFAULT_INSTANCE = new ProtoCounterMessage();
    private int bitField0_;

    @Override
    public final Object dynamicMethod(int method) {
        // The switch is on method - 1, so requests 1, 3, 4, 5 and 6 return, in order, the byte 1,
        // the schema info, a new instance, a builder and the default instance. Request 2 and all
        // other values reach the default branch.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] fieldNames = new Object[]{"", "", "", ""};
                return new ProtoMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        fieldNames);
            }
            case 3: {
                return new ProtoCounterMessage();
            }
            case 4: {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                // Throwing null raises a NullPointerException.
                throw null;
            }
        }
    }

    static {
        // Registration happens once, when the class loads.
        GeneratedMessage2.registerDefaultInstance(ProtoCounterMessage.class, DEFAULT_INSTANCE);
    }
}

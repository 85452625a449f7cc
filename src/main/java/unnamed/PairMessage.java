/*
 * Protobuf-lite style message holding an enabled flag, an int state and a payload object. Its
 * message info also lists the AlternateConfigMessage and ConfigMessage3 classes.
 */
package unnamed;

public final class PairMessage extends GeneratedMessage2 {
    private static final PairMessage DEFAULT_INSTANCE = new PairMessage();
    private int bitField0_;
    private Object payload;
    private boolean enabled;
    private int state = 0;

    static {
        GeneratedMessage2.registerDefaultInstance(PairMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int operation) {
        // Operation counts from 1: 1 returns flag 1, 3 message info, 4 a new message, 5 a builder
        // and 6 the default instance. Anything else throws NullPointerException via throw null.
        int i = operation - 1;
        if (i != 0) {
            if (i == 2) {
                Object[] objArr = {"", "", "", "", AlternateConfigMessage.class, ConfigMessage3.class};
                PairMessage pairMessage = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(pairMessage, "", objArr);
            }
            if (i != 3) {
                if (i == 4) {
                    return new InstanceBuilder(DEFAULT_INSTANCE);
                }
                if (i != 5) {
                    throw null;
                }
                return DEFAULT_INSTANCE;
            }
            return new PairMessage();
        }
        return (byte) 1;
    }
}

/*
 * Message type with one shared default instance, registered with LiteMessageBase when the class
 * loads; newMessageInfo answers per-operation requests from that base.
 */
package unnamed;

public final class ProtoConfigMessage extends LiteMessageBase {
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private int flags_;
    private ProtoMessage2 firstField_;
    private FieldMessage secondField_;
    private int thirdValue_;

    static {
        ProtoConfigMessage protoConfigMessage = new ProtoConfigMessage();
        DEFAULT_INSTANCE = protoConfigMessage;
        LiteMessageBase.registerDefaultInstance(ProtoConfigMessage.class, protoConfigMessage);
    }

    @Override
    public final Object newMessageInfo(int i) {
        // Dispatch on i - 1: i 1 gives byte 1, 3 the field schema over the default instance, 4 a
        // new message, 5 a builder, 6 the default instance; i 2 and any other value throw
        // NullPointerException.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 == 4) {
                        return new MessageBuilder(DEFAULT_INSTANCE);
                    }
                    if (i2 != 5) {
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ProtoConfigMessage();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", LauncherHelper.INSTANCE_L, ""});
        }
        return (byte) 1;
    }
}

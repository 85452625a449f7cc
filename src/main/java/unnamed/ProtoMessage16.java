/*
 * Message type with two int fields whose default instance is registered at class load.
 * dynamicMethod answers by i - 1: 0 gives byte 1, 2 the message info, 3 a new instance, 4 a
 * builder on the default, and 5 the default itself. Any other value throws NullPointerException
 * through throw null.
 */
package unnamed;

public final class ProtoMessage16 extends GeneratedMessage2 {
    private static final ProtoMessage16 DEFAULT_INSTANCE = new ProtoMessage16();
    private int flags_;
    private int value_;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessage16.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    throw null;
                }
                return new InstanceBuilder(DEFAULT_INSTANCE);
            }
            return new ProtoMessage16();
        }
        Object[] objArr = {"", "", TaskDispatcher.TYPE_16};
        ProtoMessage16 dNAULaunchActionResponse = DEFAULT_INSTANCE;
        return new ProtoMessageInfo(dNAULaunchActionResponse, "", objArr);
    }
}

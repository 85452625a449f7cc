/*
 * A protobuf-lite style message whose one shared default instance is created and registered in the
 * static initializer. dynamicMethod switches on methodToInvoke minus one. A value of 1 returns
 * byte 1, 3 builds message info over the default instance, 4 a new message, 5 a DelegatingRequest
 * over the default and 6 the default itself. A value of 2, or any other value, throws a
 * NullPointerException.
 */
package unnamed;

public final class ProtoMessageLite2 extends GeneratedMessageBase {
    private MessageConfig config;
    private int flags;
    private static final ProtoMessageLite2 DEFAULT_INSTANCE;

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", ""};
                ProtoMessageLite2 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoMessageLite2();
            case 4:
                return new DelegatingRequest(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        ProtoMessageLite2 protoMessageLite = new ProtoMessageLite2();
        DEFAULT_INSTANCE = protoMessageLite;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageLite2.class, protoMessageLite);
    }
}

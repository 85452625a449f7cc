/*
 * Lite protobuf-style message whose dynamicMethod answers the runtime's numbered requests. A
 * static block creates the shared default instance and registers it with GeneratedMessageBase. The
 * constructor fills in defaults: zero version, status and flags, an empty name and the shared
 * empty entry list.
 */
package unnamed;

public final class ProtoLiteMessage extends GeneratedMessageBase {
    private static final ProtoLiteMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int version;
    private int status;
    private int flags;
    private int type;
    private ConfigMessage config;
    private ProtoList2 entries;
    private String name;

    @Override
    public final Object dynamicMethod(int methodId) {
        // The switch is on methodId minus one: 1 gives byte 1, 3 gives the schema info with the
        // four field verifiers, 4 gives a new instance, 5 gives a request wrapping the default,
        // and 6 gives the default itself.
        switch (methodId - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] info = new Object[]{"", "", "", VersionVerifier.INSTANCE, "", StatusVerifier.INSTANCE, "", FlagsVerifier.INSTANCE, "", TypeVerifier.INSTANCE, "", ""};
                ProtoLiteMessage instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance,
                        "", info);
            case 3:
                return new ProtoLiteMessage();
            case 4:
                return new DelegatingRequest(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                break;
        }
        // Any other id, including 2, ends in a NullPointerException.
        throw null;
    }

    static {
        ProtoLiteMessage defaultInstance = new ProtoLiteMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ProtoLiteMessage.class, defaultInstance);
    }

    public ProtoLiteMessage() {
        version = 0;
        name = "";
        status = 0;
        flags = 0;
        entries = EmptyProtoList.INSTANCE;
    }
}

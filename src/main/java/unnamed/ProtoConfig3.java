/*
 * A protobuf-lite style message with three int fields. Its single shared DEFAULT_INSTANCE is
 * registered with GeneratedMessageBase at class load, and dynamicMethod answers the base class's
 * requests by numeric code.
 */
package unnamed;

public final class ProtoConfig3 extends GeneratedMessageBase {
    private static final ProtoConfig3 DEFAULT_INSTANCE;
    private int count;
    private int limit;
    private int mode;

    static {
        ProtoConfig3 protoConfig3 = new ProtoConfig3();
        DEFAULT_INSTANCE = protoConfig3;
        GeneratedMessageBase.registerDefaultInstance(ProtoConfig3.class, protoConfig3);
    }

    @Override // unnamed.GeneratedMessageBase
    public final Object dynamicMethod(int i) {
        Object result;
        // Codes are shifted by one: 1 yields byte 1, 3 the RawMessageInfo over DEFAULT_INSTANCE, 4
        // a fresh instance, 5 a DefaultInstanceWrapper around the default, and 6 the default
        // itself.
        switch (i - 1) {
            case 0:
                result = (byte) 1;
                return result;
            case 1:
                throw null;
            case 2:
                result = new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", LauncherHelper.INSTANCE_J, "", ProtoFieldB.FIELD_TYPE});
                return result;
            case 3:
                result = new ProtoConfig3();
                return result;
            case 4:
                result = new DefaultInstanceWrapper(DEFAULT_INSTANCE);
                return result;
            case 5:
                result = DEFAULT_INSTANCE;
                return result;
            default:
                throw null;
        }
    }
}

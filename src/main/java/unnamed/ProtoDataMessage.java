/*
 * A protobuf-lite style message with optional settings and state submessages. One default instance
 * is built and registered at class load, and dynamicMethod answers the runtime's per-operation
 * requests.
 */
package unnamed;

public final class ProtoDataMessage extends GeneratedMessageBase {

    private int bitField;

    private SettingsProto settings;
    private StateProto state;

    private static final ProtoDataMessage DEFAULT_INSTANCE;
    static {
        ProtoDataMessage msg = new ProtoDataMessage();
        DEFAULT_INSTANCE = msg;
        GeneratedMessageBase.registerDefaultInstance(ProtoDataMessage.class, msg);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Shifts the request code down by one: 1 returns initialized flag 1, 3 the message info, 4
        // a new instance, 5 a DefaultInstanceWrapper, 6 the default. Any other code throws
        // NullPointerException.
        int i = methodToInvoke - 1;

        if (i == 0) {
            return (byte) 1;
        } else if (i == 2) {
            Object[] objArr = {"", "", ""};
            ProtoDataMessage generatedMessageLite = DEFAULT_INSTANCE;
            return new RawMessageInfo(generatedMessageLite, "", objArr);
        } else if (i == 3) {
            return new ProtoDataMessage();
        } else if (i == 4) {
            return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
        } else if (i == 5) {
            return DEFAULT_INSTANCE;
        } else {
            throw null;
        }
    }
}

/*
 * Lite protobuf-style message with one flags field and a presence bit field, built and registered
 * as the shared default instance in its static block. dynamicMethod maps request numbers to the
 * byte 1, field layout, new instance, builder and default instance; it has no parser case, so
 * request 7 and any unlisted number throw NullPointerException.
 */
package unnamed;

public final class ProtoBasicMessage extends LiteProtoMessage {
    private static final ProtoBasicMessage defaultInstance;
    private int bitField0;
    private int flags;

    static {
        ProtoBasicMessage generatedMessageLite = new ProtoBasicMessage();
        defaultInstance = generatedMessageLite;
        LiteProtoMessage.registerDefaultInstance(ProtoBasicMessage.class, generatedMessageLite);
    }

    @Override // unnamed.LiteProtoMessage
    public final Object dynamicMethod(int i) {
        // Example: request 5 gives ordinal 4 and returns a builder over the default instance.
        int iOrdinal = i - 1;
        if (iOrdinal != 0) {
            if (iOrdinal != 2) {
                if (iOrdinal != 3) {
                    if (iOrdinal != 4) {
                        if (iOrdinal != 5) {
                            throw null;
                        }
                        return defaultInstance;
                    }
                    return new InstanceBuilder(defaultInstance);
                }
                return new ProtoBasicMessage();
            }
            return new ProtoMessageInfo(defaultInstance, "", new Object[]{"", "", ProtoDefaultValue.DEFAULT_VALUE});
        }
        return (byte) 1;
    }
}

/*
 * Protobuf-lite style message with three string fields, a bit field and unknown-field storage,
 * registered through its default instance. dynamicMethod hands out message info, new instances,
 * builders and the default instance.
 */
package unnamed;

public final class NamedRecordMessage extends GeneratedMessage2 {
    private static final NamedRecordMessage DEFAULT_INSTANCE = new NamedRecordMessage();
    private int bitField0_;
    private ImmutableBytesMap unknownFields = ImmutableBytesMap.EMPTY;
    private String name = "";
    private String title = "";
    private String description = "";

    static {
        GeneratedMessage2.registerDefaultInstance(NamedRecordMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int operation) {
        // Operation counts from 1: 1 returns initialized flag 1, 3 message info, 4 a new message,
        // 5 a builder and 6 the default instance. Operation 2 and any other value hit throw null,
        // which raises NullPointerException.
        int i = operation - 1;
        if (i != 0) {
            if (i == 2) {
                Object[] objArr = {"", "", "", "", "", RecordTypeVerifier.INSTANCE};
                NamedRecordMessage namedRecordMessage = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(namedRecordMessage, "", objArr);
            }
            if (i != 3) {
                if (i == 4) {
                    return new NamedRecordBuilder(DEFAULT_INSTANCE);
                }
                if (i != 5) {
                    throw null;
                }
                return DEFAULT_INSTANCE;
            }
            return new NamedRecordMessage();
        }
        return (byte) 1;
    }
}

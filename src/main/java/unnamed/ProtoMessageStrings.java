/*
 * A message with an int bit field, two nested message fields and a string. It is registered with
 * the base class under its own class when loaded and served through the numbered requests in
 * dynamicMethod.
 */
package unnamed;

/**
 * Generated lite message with two message fields and a string field.
 */
public final class ProtoMessageStrings extends GeneratedMessageBase {

    private static final ProtoMessageStrings DEFAULT_INSTANCE = new ProtoMessageStrings();

    private int bitField;
    private ProtoCustomField header;
    private ProtoMessage5 payload;
    private String label = "";

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageStrings.class, DEFAULT_INSTANCE);
    }

    // Answers the base class's numbered generated-message requests.
    @Override
    public final Object dynamicMethod(int i) {
        // Request 1 returns 1, 3 the message info built over a four-entry object array, 4 a new
        // instance, 5 a DelegatingRequest over the default, and 6 the default itself. Request 2
        // and unknown numbers throw a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[] {
                    "",
                    "",
                    "",
                    ""
                };
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new ProtoMessageStrings();
            case 4:
                return new DelegatingRequest(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

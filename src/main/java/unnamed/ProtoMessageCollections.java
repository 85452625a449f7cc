/*
 * Keeps its fields private and exposes the message only through the numbered requests in
 * dynamicMethod. The static block registers the shared default instance with the base class when
 * the class loads.
 */
package unnamed;

/**
 * Generated lite message with an object value, two list fields and two int fields.
 */
public final class ProtoMessageCollections extends GeneratedMessageBase {

    private static final ProtoMessageCollections DEFAULT_INSTANCE = new ProtoMessageCollections();

    private int bitField;
    private Object value;
    private ProtoList items;
    private ProtoList entries;
    private int count;
    private int state = 0;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageCollections.class, DEFAULT_INSTANCE);
    }

    // Answers the base class's numbered generated-message requests.
    @Override
    public final Object dynamicMethod(int i) {
        // Requests are numbered from 1: 1 yields 1, 3 the message info, 4 a new empty message, 5 a
        // DelegatingRequest over the default, and 6 the default itself. Request 2 and any other
        // number throw a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[] {
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    FieldVerifiers.VALUE_VERIFIER,
                    EntryMessage.class
                };
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new ProtoMessageCollections();
            case 4:
                return new DelegatingRequest(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

/*
 * A message with an int bit field and one boolean. It is registered as its class's default
 * instance at load time and served through the numbered requests in dynamicMethod.
 */
package unnamed;

/**
 * Generated lite message holding a single boolean field.
 */
public final class ProtoMessageFlags extends GeneratedMessageBase {

    private static final ProtoMessageFlags DEFAULT_INSTANCE = new ProtoMessageFlags();

    private int bitField;
    private boolean active;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageFlags.class, DEFAULT_INSTANCE);
    }

    // Answers the base class's numbered generated-message requests.
    @Override
    public final Object dynamicMethod(int i) {
        // Request 1 returns 1, 3 the message info, 4 a fresh instance, 5 a ProtoDefaultWrapper
        // over the default, and 6 the default. Request 2 and any other number throw a
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[] {
                    "",
                    ""
                };
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new ProtoMessageFlags();
            case 4:
                return new ProtoDefaultWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

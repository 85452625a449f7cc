/*
 * Message type with one default instance registered under its class. dynamicMethod picks an
 * operation from i - 1: 0 gives the byte 1, 2 a MessageLayout, 3 a new empty message, 4 a builder
 * on the default and 5 the default itself. Any other value throws a NullPointerException.
 */
package unnamed;

public final class ProtoOptions extends GeneratedMessageBase {
    private static final ProtoOptions DEFAULT_INSTANCE = new ProtoOptions();
    private int bitField0;
    private int number;
    private NestedOptions details;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoOptions.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        int method = i - 1;
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoOptionsBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoOptions();
            }
            Object[] objects = {"", "", Validators.DEFAULT, ""};
            return new MessageLayout(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}

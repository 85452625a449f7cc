/*
 * A message class with a single int value and presence bits; its default instance is created and
 * registered when the class loads.
 */
package unnamed;

public final class IntConfigMessage extends GeneratedMessageBase {
    private static final IntConfigMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int value;

    static {
        IntConfigMessage intConfigMessage = new IntConfigMessage();
        DEFAULT_INSTANCE = intConfigMessage;
        GeneratedMessageBase.registerDefaultInstance(IntConfigMessage.class, intConfigMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatches on i - 1. 0 returns the byte 1, 2 a RawMessageInfo over the default instance,
        // 3 a new instance, 4 a DelegatingRequest on the default and 5 the default itself. Every
        // other value, 1 included, throws NullPointerException through throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", Authenticator.verifier});
            case 3:
                return new IntConfigMessage();
            case 4:
                return new DelegatingRequest(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

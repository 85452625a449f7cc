/*
 * Message in the generated-message pattern of its base class, holding one boolean flag. The static
 * block registers the shared default instance, and dynamicMethod answers the base class by
 * operation code with message info, new instances, a wrapper, the default or a parser built once.
 */
package unnamed;

public final class FlagMessage extends GeneratedMessage2 {
    private static final FlagMessage DEFAULT_INSTANCE = new FlagMessage();
    private int bitField;
    private boolean enabled;
    private static volatile ProtoParser parser;

    public static FlagMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage2.registerDefaultInstance(FlagMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The code is shifted down by one, so code 1 returns the initialized marker 1, 3 the
        // message info, 4 a new message, 5 a wrapper, 6 the default and 7 the parser; code 2 and
        // any other code throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                // Throwing null raises a NullPointerException.
                throw null;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new FlagMessage();
            case 4:
                return new ProtoWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field ensures only one parser is created,
                // even when threads race on the first call.
                ProtoParser protoParser = parser;
                if (protoParser == null) {
                    synchronized (FlagMessage.class) {
                        protoParser = parser;
                        if (protoParser == null) {
                            protoParser = new MessageParser(DEFAULT_INSTANCE);
                            parser = protoParser;
                        }
                    }
                }
                return protoParser;
        }
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}

/*
 * Two-string message plugged into GeneratedMessage2 through dynamicMethod, which answers the
 * framework's numbered operations. A single default instance is built and registered at class
 * initialisation, and the parser is created on first request. Both string fields start as empty
 * strings.
 */
package unnamed;

/**
 * Generated message with two string fields.
 */
public final class VersionedMessage extends GeneratedMessage2 {

    private int bitField0;
    private String name = "";

    public String getName() {
        return name;
    }

    private String value = "";

    public String getValue() {
        return value;
    }

    /** Dispatches on the generated-message operation code. */
    @Override
    public final Object dynamicMethod(int method) {
        // The code is shifted down by one: method 1 maps to case 0 and returns 1, meaning the
        // message is always initialised, while method 7 maps to case 6 and returns the parser.
        // Codes with no case, such as 2, reach throw null and throw NullPointerException.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", ""};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new VersionedMessage();
            }
            case 4: {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile PARSER: a lock-free read first, then a
                // recheck under the class lock, so concurrent first calls build only one parser.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw null;
    }

    private static volatile ProtoParser PARSER;

    static {
        VersionedMessage defaultInstance = new VersionedMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(
                VersionedMessage.class, defaultInstance);
    }

    private static final VersionedMessage DEFAULT_INSTANCE;
}

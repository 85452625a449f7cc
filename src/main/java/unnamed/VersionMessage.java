/*
 * A lite generated message with one int field, field number 1, read through `getVersion()`. Its
 * default instance is created and registered when the class loads. `dynamicMethod` maps an
 * operation code through `MathUtils.ordinalOf` to the matching result, such as a new instance, a
 * builder, the default instance or the shared parser.
 */
package unnamed;

public final class VersionMessage extends GeneratedMessageLite {
    /**
     * The parser is created lazily, once, under double-checked locking; `volatile` makes the
     * finished object visible to other threads.
     */
    private static volatile MessageParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionMessage DEFAULT_INSTANCE;
    /**
     * Nothing in this class assigns the field, so the default instance reports 0.
     */
    private int version_;

    static {
        final VersionMessage versionMessage = new VersionMessage();
        DEFAULT_INSTANCE = versionMessage;
        GeneratedMessageLite.registerDefaultInstance(VersionMessage.class, versionMessage);
    }

    public static VersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionMessage parseFrom(ByteSequence data, ExtensionRegistry extensionRegistry) throws InvalidUtf8Exception {
        return (VersionMessage) GeneratedMessageLite.parsePartialFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        final int version1 = MathUtils.ordinalOf(methodToInvoke);
        // Ordinal 0 returns the byte 1, 2 the message info listing the field name, 3 a fresh
        // message, 4 a builder, 5 the default instance and 6 the parser. Ordinal 1 and any other
        // value reach `throw null` and raise a `NullPointerException`.
        return switch (version1) {
            case 0 -> (byte) 1;
            case 2 -> {
                final Object[] objectInfoFields = new Object[]{"version_"};
                String objectInfo;
                objectInfo = "";
                final VersionMessage defaultInstance = DEFAULT_INSTANCE;
                yield new RawMessageInfo2(defaultInstance, objectInfo, objectInfoFields);
            }
            case 3 -> new VersionMessage();
            case 4 -> new BuilderImpl(DEFAULT_INSTANCE, 1);
            case 5 -> DEFAULT_INSTANCE;
            case 6 -> {
                MessageParser lazyParser = PARSER;
                // The second read inside the lock catches a parser set by another thread between
                // the first check and taking the lock.
                if (lazyParser == null) {
                    synchronized (VersionMessage.class) {
                        lazyParser = PARSER;
                        if (lazyParser == null) {
                            lazyParser = new MessageParserImpl();
                            PARSER = lazyParser;
                        }
                    }
                }
                yield lazyParser;
            }
            default -> throw null;
        };
    }

    public final int getVersion() {
        return this.version_;
    }

}

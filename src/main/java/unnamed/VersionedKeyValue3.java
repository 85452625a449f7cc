/*
 * Protobuf-lite message with an int version (field 1) and a byte-sequence key value (field 3).
 * Instances come from a registered default instance, builders or parsing. Runtime hooks in i()
 * return metadata, new objects and a parser that is created lazily once.
 */
package unnamed;

public final class VersionedKeyValue3 extends GeneratedMessageLite {
    private static final VersionedKeyValue3 DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    /**
     * Starts as the empty byte sequence rather than null.
     */
    private ByteSequence keyValue_ = ByteSequence.EMPTY;

    public static VersionedKeyValue3Builder newBuilder() {
        return (VersionedKeyValue3Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Parses bytes into a new message, starting from the default instance's schema.
     */
    public static VersionedKeyValue3 parseFrom(ByteSequence byteString2, ExtensionRegistry extensionRegistry) throws InvalidUtf8Exception {
        return (VersionedKeyValue3) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString2, extensionRegistry);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        VersionedKeyValue3 versionedKeyValue3 = new VersionedKeyValue3();
        DEFAULT_INSTANCE = versionedKeyValue3;
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue3.class, versionedKeyValue3);
    }

    public static void setKeyValue(VersionedKeyValue3 versionedKeyValue3, LiteralByteString literalByteString) {
        // Throws NullPointerException for a null message before anything is assigned.
        versionedKeyValue3.getClass();
        versionedKeyValue3.keyValue_ = literalByteString;
    }

    @Override
    public final Object i(int i) {
        // ordinalOf turns the runtime's method code into a case index. Case 0 marks the message as
        // initialized, 2 gives field metadata in declaration order, 3 a new instance, 4 a builder,
        // 5 the default and 6 the parser.
        switch (MathUtils.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKeyValue3();
            case 4:
                return new VersionedKeyValue3Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    // Double-checked locking on the volatile PARSER field, so concurrent first
                    // calls still publish only one parser.
                    synchronized (VersionedKeyValue3.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new MessageParserImpl();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                // Unsupported codes throw a NullPointerException.
                throw null;
        }
    }

    public final ByteSequence getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}

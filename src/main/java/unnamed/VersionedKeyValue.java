/*
 * A protobuf-lite message with two fields: an int version (field 1) and a byte-sequence key value
 * (field 2). It is built on the generated-message runtime. A single default instance, registered
 * in the static block, backs parsing, builders and the parser lookup. dynamicMethod answers the
 * runtime's requests by ordinal.
 */
package unnamed;

public final class VersionedKeyValue extends GeneratedMessageLite {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteSequence keyValue_;
    private int version_;

    public VersionedKeyValue() {
        // The key value starts as the empty sequence, so the getter does not return null on a
        // fresh message.
        ByteSequence byteString = ByteSequence.EMPTY;
        this.keyValue_ = byteString;
    }

    static {
        VersionedKeyValue defaultInstance = new VersionedKeyValue();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, defaultInstance);
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        return this.version_;
    }

    public final ByteSequence getKeyValue() {
        return this.keyValue_;
    }

    public static void setKeyValue(VersionedKeyValue versionedKeyValue, LiteralByteString byteString) {
        // getClass() rejects a null message before the field is replaced.
        versionedKeyValue.getClass();
        versionedKeyValue.keyValue_ = byteString;
    }

    public static VersionedKeyValue parseFrom(ByteSequence data, ExtensionRegistryLite extensionRegistry) throws InvalidUtf8Exception {
        return (VersionedKeyValue) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Ordinal 0 reports the message as initialized, 2 lists the field names in declaration
        // order for the runtime's schema, 3 makes a new instance, 4 a builder and 5 returns the
        // default instance.
        switch (MathUtils.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 1:
                throw null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKeyValue();
            case 4:
                return new ProtoMessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read again inside the class lock,
                // so only one parser is created even when threads race.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (VersionedKeyValue.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new MessageParserImpl();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    /**
     * Builders start from the shared default instance.
     */
    public static ProtoMessageWrapper newBuilder() {
        return (ProtoMessageWrapper) DEFAULT_INSTANCE.createBuilder();
    }
}

/*
 * Protobuf-lite style message with an int version (field 1) and a bytes keyValue (field 2).
 * Creation, parsing and builders all go through one registered default instance. dynamicMethod
 * answers the runtime's requests, keyed by the ordinal of the operation code.
 */
package unnamed;

public final class KeyValueProto extends NodeState {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final KeyValueProto DEFAULT_INSTANCE = new KeyValueProto();
    private int version_;
    /**
     * Starts as ByteSequence.EMPTY, so an unset message returns the empty sequence and not null.
     */
    private ByteSequence keyValue_ = ByteSequence.EMPTY;

    static {
        NodeState.registerDefaultInstance(KeyValueProto.class, DEFAULT_INSTANCE);
    }

    public static KeyValueProtoBuilder newBuilder() {
        return (KeyValueProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyValueProto parseFrom(ByteSequence byteSequence, Initializer initializer) throws InvalidMessageException {
        return (KeyValueProto) NodeState.parseMessage(DEFAULT_INSTANCE, byteSequence, initializer);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Static method that writes the field of the given instance directly. It accepts only a
     * LiteralByteString, which is narrower than the field's type.
     */
    public static void setKeyValue(KeyValueProto proto, LiteralByteString keyValue) {
        proto.keyValue_ = keyValue;
    }

    public static KeyValueProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ByteSequence getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Ordinal 0 reports initialized as 1, 2 gives message info naming the two fields in field
        // order, 3 a new instance, 4 a builder and 5 the default instance. Ordinal 1 and any other
        // value reach throw null, which raises NullPointerException.
        switch (MathUtils.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"version_", "keyValue_"};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new KeyValueProto();
            case 4:
                return new KeyValueProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy initialization. Because PARSER is volatile, other threads
                // see the parser built inside the lock fully formed, and only one parser is ever
                // stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValueProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LibraryInitializer();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}

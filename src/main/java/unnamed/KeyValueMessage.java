/*
 * A lite protocol-buffer style message with a version, a key-value byte string and an optional
 * params message, as fields 1 to 3. One default instance is registered when the class loads and is
 * the prototype for builders, parsing and the parser. dynamicMethod answers the runtime's requests
 * by ordinal: field layout, new instances, builders, the default instance and a lazily made
 * parser. Setters are static and write fields directly; only params marks its presence in
 * bitField0_.
 */
package unnamed;

public final class KeyValueMessage extends NodeState {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    private static volatile Registrar2 PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Built before the static block registers it; newBuilder, parseFrom and getParser all start
     * from this instance.
     */
    private static final KeyValueMessage DEFAULT_INSTANCE = new KeyValueMessage();
    private int bitField0_;
    private ByteSequence keyValue_;
    private KeyValueParams params_;
    private int version_;

    static {
        NodeState.registerDefaultInstance(KeyValueMessage.class, DEFAULT_INSTANCE);
    }

    public KeyValueMessage() {
        // keyValue_ starts as ByteSequence.EMPTY rather than null, so a fresh message never
        // returns null from getKeyValue.
        this.keyValue_ = ByteSequence.EMPTY;
    }

    public static KeyValueMessageBuilder newBuilder() {
        return (KeyValueMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyValueMessage parseFrom(ByteSequence byteSequence, Initializer registry) throws InvalidMessageException {
        return (KeyValueMessage) NodeState.parseMessage(DEFAULT_INSTANCE, byteSequence, registry);
    }

    public static Registrar2 getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setKeyValue(KeyValueMessage keyValueMessage, LiteralByteString keyValue) {
        // getClass() throws NullPointerException on a null message before any field is written.
        keyValueMessage.getClass();
        keyValueMessage.keyValue_ = keyValue;
    }

    public static void setParams(KeyValueMessage keyValueMessage, KeyValueParams params) {
        keyValueMessage.getClass();
        keyValueMessage.params_ = params;
        // Bit 0 records that params was set; keyValue and version carry no presence bit.
        keyValueMessage.bitField0_ |= 1;
    }

    public final ByteSequence getKeyValue() {
        return this.keyValue_;
    }

    public final KeyValueParams getParams() {
        KeyValueParams params = this.params_;
        // An unset params reads as the shared default instance rather than null.
        return params == null ? KeyValueParams.getDefaultInstance() : params;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(int i) {
        int x = MathUtils.ordinalOf(i);
        if (x == 0) {
            return (byte) 1;
        }
        if (x == 2) {
            // The names list the fields the runtime reads and writes, the presence bits first.
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "version_", "keyValue_", "params_"});
        } else if (x == 3) {
            return new KeyValueMessage();
        } else {
            if (x == 4) {
                return new KeyValueMessageBuilder(DEFAULT_INSTANCE);
            }
            if (x == 5) {
                return DEFAULT_INSTANCE;
            }
            if (x == 6) {
                // Double-checked locking: PARSER is volatile, so a thread that sees it non-null
                // sees a built parser, and the lock lets only one be created.
                Registrar2 parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LibraryInitializer();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            throw null;
        }
    }
}

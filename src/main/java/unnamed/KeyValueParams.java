/*
 * Protobuf-lite style message with three fields: an int version (field 1), a byte-sequence
 * keyValue (field 2) and a nested Params message (field 3). The single DEFAULT_INSTANCE is
 * registered in the static initializer and backs newBuilder, parseFrom and getParserForType.
 * dispatch answers the runtime's requests by operation ordinal. In the shown code, only setParams
 * sets a bit in bitField0_, marking params as present.
 */
package unnamed;

public final class KeyValueParams extends GeneratedMessageLite {
    public static final int VERSION_FIELD_NUMBER = 1;
    private int bitField0_;
    private int version_;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private ByteSequence keyValue_;
    public static final int PARAMS_FIELD_NUMBER = 3;
    private Params params_;
    private static final KeyValueParams DEFAULT_INSTANCE = new KeyValueParams();
    /**
     * The parser is created lazily in dispatch with double-checked locking; volatile makes the
     * published parser visible to other threads.
     */
    private static volatile MessageParser PARSER;

    public final Params getParams() {
        Params params = this.params_;
        // An unset params_ reads as the shared default Params, so callers get a non-null value
        // even before setParams.
        return params == null ? Params.getDefaultInstance() : params;
    }

    public static void setKeyValue(KeyValueParams message, LiteralByteString keyValue) {
        // getClass() serves as a null check on message and throws NullPointerException before any
        // field is written.
        message.getClass();
        message.keyValue_ = keyValue;
    }

    public static void setParams(KeyValueParams message, Params params) {
        message.getClass();
        message.params_ = params;
        // Bit 0 records that params was explicitly set.
        message.bitField0_ |= 1;
    }

    public final int getVersion() {
        return this.version_;
    }

    public final ByteSequence getKeyValue() {
        return this.keyValue_;
    }

    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.newBuilderForType();
    }

    public static KeyValueParams parseFrom(ByteSequence data, ExtensionRegistry registry) throws InvalidUtf8Exception {
        return (KeyValueParams)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    @Override
    public final Object dispatch(int method) {
        // Ordinals 0 and 2 to 6 are handled; ordinal 1 and any other value reach the default
        // branch, where throw null raises a NullPointerException.
        switch (MathUtils.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 2: {
                // The names list the presence bitfield first, then the fields in field-number
                // order 1 to 3.
                Object[] objects = new Object[]{"bitField0_", "version_", "keyValue_", "params_"};
                KeyValueParams defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objects);
            }
            case 3:
                return new KeyValueParams();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser ps = PARSER;
                if (ps == null) {
                    // The second read inside the lock stops two threads that both saw null from
                    // building separate parsers.
                    synchronized (KeyValueParams.class) {
                        ps = PARSER;
                        if (ps == null) {
                            ps = new MessageParserImpl();
                            PARSER = ps;
                        }
                    }
                }

                return ps;
            default:
                throw null;
        }
    }

    public static MessageParser getParserForType() {
        return (MessageParser)DEFAULT_INSTANCE.getParser();
    }

    public KeyValueParams() {
        // keyValue_ starts as the empty sequence rather than null, so a fresh message returns a
        // non-null value from getKeyValue.
        this.keyValue_ = ByteSequence.EMPTY;
    }

    static {
        // Registration makes the default instance available to the runtime by class before any
        // parsing happens.
        GeneratedMessageLite.registerDefaultInstance(KeyValueParams.class, DEFAULT_INSTANCE);
    }
}

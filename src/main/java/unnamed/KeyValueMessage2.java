/*
 * Message type with an int version (field 1) and a ByteSequence keyValue (field 2), built around
 * one default instance that is registered in the static block. newBuilder, parser and parseFrom
 * all go through that instance. dispatchMethod answers the base class's requests for metadata, new
 * instances, builders and the shared parser.
 */
package unnamed;

public final class KeyValueMessage2
extends NodeState {
    private static final KeyValueMessage2 DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static volatile Registrar2 PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * keyValue_ starts as ByteSequence.EMPTY, so a new instance reports an empty value rather than
     * null; version_ starts at 0.
     */
    private ByteSequence keyValue_ = ByteSequence.EMPTY;
    private int version_;

    static {
        KeyValueMessage2 defaultInstance;
        NodeState.registerDefaultInstance(KeyValueMessage2.class, defaultInstance = new KeyValueMessage2());
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static CloneableState newBuilder() {
        return (CloneableState)DEFAULT_INSTANCE.createBuilder();
    }

    public static Registrar2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static KeyValueMessage2 parseFrom(ByteSequence data, Initializer registry) throws MessageParseException {
        return (KeyValueMessage2)NodeState.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    public static void setKeyValue(KeyValueMessage2 message, h70 value) {
        // getClass() throws NullPointerException when message is null; value itself is assigned
        // without a check.
        message.getClass();
        message.keyValue_ = value;
    }

    public final ByteSequence getKeyValue() {
        return this.keyValue_;
    }

    // 0: initialization flag, 2: message info, 3: new instance, 4: builder, 5: default instance, 6: parser
    @Override
    public final Object dispatchMethod(int n) {
        int kind = MathUtils.ordinalOf(n);
        if (kind != 0) {
            if (kind != 2) {
                if (kind != 3) {
                    if (kind != 4) {
                        if (kind != 5) {
                            if (kind == 6) {
                                // Double-checked locking on the volatile PARSER: the second read
                                // inside the class lock makes concurrent first callers share one
                                // LibraryInitializer.
                                Registrar2 parser = PARSER;
                                if (parser == null) {
                                    synchronized (KeyValueMessage2.class) {
                                        parser = PARSER;
                                        if (parser == null) {
                                            parser = PARSER = new LibraryInitializer();
                                        }
                                        return parser;
                                    }
                                } else {
                                    return parser;
                                }
                            }
                            // Any kind other than 0, 2, 3, 4, 5 or 6 reaches throw null, which
                            // throws NullPointerException.
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new CloneableState(DEFAULT_INSTANCE);
                }
                return new KeyValueMessage2();
            }
            // Field names are listed in field-number order, version_ then keyValue_, matching the
            // declared fields.
            Object[] fieldNames = new Object[]{"version_", "keyValue_"};
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", fieldNames);
        }
        return (byte)1;
    }

    public final int getVersion() {
        return this.version_;
    }
}

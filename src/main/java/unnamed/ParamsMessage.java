/*
 * Protobuf-lite style message with a version field and a params field, built on NodeState's
 * message runtime. A default instance is registered when the class loads, and parseFrom and
 * newBuilder both start from it. dynamicMethod answers the runtime's requests by ordinal: schema
 * info, new instances, builders, the default instance and a lazily created parser.
 */
package unnamed;

public final class ParamsMessage extends NodeState {
    public static final int PARAMS_FIELD_NUMBER = 3;

    public static final int VERSION_FIELD_NUMBER = 1;

    private static final ParamsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private ProtoParams params_;
    private int version_;

    public static void setParams(ParamsMessage message, ProtoParams params) {
        message.getClass();
        message.params_ = params;
        // Bit 1 of bitField0_ records that params was set.
        message.bitField0_ |= 1;
    }

    public static ParamsMessage parseFrom(ByteSequence input, Initializer registry) throws InvalidMessageException {
        return (ParamsMessage) NodeState.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ParamsMessageBuilder newBuilder() {
        return (ParamsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        ParamsMessage defaultInstance = new ParamsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        NodeState.registerDefaultInstance(ParamsMessage.class, defaultInstance);
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (MathUtils.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                // Ordinal 1 and any ordinal without its own case end in a NullPointerException.
                throw null;
            case 2:
                // The runtime finds the fields by these names in this order, so renaming or
                // reordering a field means updating this array.
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "version_", "params_"});
            case 3:
                return new ParamsMessage();
            case 4:
                return new ParamsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked lazy creation: PARSER is volatile, and the second check under the
                // class lock ensures only one LibraryInitializer is ever stored.
                if (parser == null) {
                    synchronized (ParamsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LibraryInitializer();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    public final ProtoParams getParams() {
        ProtoParams params = this.params_;
        // When params was never set, the ProtoParams default instance is returned instead of null.
        return params == null ? ProtoParams.getDefaultInstance() : params;
    }
}

/*
 * A protobuf-lite message with a params submessage and an int version; bitField0_ records whether
 * params is present. dynamicMethod returns the message info, new instances, builders, the default
 * instance and a lazily built parser. parseFrom hands parsing to GeneratedMessage2.parseMessage
 * with DEFAULT_INSTANCE as the prototype. setParams writes the field and the presence bit
 * directly.
 */
package unnamed;

public final class UnlockAnimConfig extends GeneratedMessageLite {
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile ProtoParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 3;
    private static final UnlockAnimConfig DEFAULT_INSTANCE = new UnlockAnimConfig();
    private int bitField0_;
    private UnlockAnimParams params_;
    private int version_;

    static {
        GeneratedMessageLite.registerDefaultInstance(UnlockAnimConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // MathUtils.ordinalOf first maps i to a case number; case 1 and any number without a case
        // reach throw null, which raises NullPointerException.
        switch (MathUtils.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                // The names in this array must match the private fields below, because they are
                // given to the runtime as strings.
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "params_", "version_"});
            case 3:
                return new UnlockAnimConfig();
            case 4:
                return new GeneratedMessageBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // This is double-checked locking on the volatile PARSER, so concurrent first calls
                // still create only one MessageParserImpl.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (UnlockAnimConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageParserImpl();
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return parser;
        }
    }

    public static UnlockAnimConfig parseFrom(ByteSequence bytes, ExtensionRegistry extensionRegistry) throws ProtoParseException {
        return (UnlockAnimConfig) GeneratedMessage2.parseMessage(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public final UnlockAnimParams getParams() {
        UnlockAnimParams params = this.params_;
        // A null params_ yields UnlockAnimParams' default instance, so this getter never returns
        // null.
        return params == null ? UnlockAnimParams.getDefaultInstance() : params;
    }

    public static GeneratedMessageBuilder2 newBuilder() {
        return (GeneratedMessageBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setParams(UnlockAnimConfig unlockAnimConfig, UnlockAnimParams params) {
        // getClass serves as a null check: a null message throws NullPointerException before any
        // field is written.
        unlockAnimConfig.getClass();
        unlockAnimConfig.params_ = params;
        // Setting bit 1 marks params as present.
        unlockAnimConfig.bitField0_ |= 1;
    }
}

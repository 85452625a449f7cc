/*
 * Message class with three numbered fields (version, params, keyValue) on the NodeState runtime. A
 * shared default instance is registered when the class loads. Parsing and new builders both go
 * through that default. dynamicMethod answers the runtime's requests for the field schema, new
 * instances, builders, the default and the parser.
 */
package unnamed;

public final class VersionedParams2 extends NodeState {
    /**
     * Field numbers are version 1, params 2 and keyValue 3.
     */
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Created lazily in dynamicMethod; volatile so that the double-checked locking there publishes
     * it correctly.
     */
    private static volatile Registrar2 PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedParams2 DEFAULT_INSTANCE = new VersionedParams2();
    /**
     * Bit 0 records that params has been set.
     */
    private int bitField0_;
    private ParamsMessage params_;
    private int version_;
    /**
     * Starts as ByteSequence.EMPTY rather than null.
     */
    private ByteSequence keyValue_ = ByteSequence.EMPTY;

    static {
        // Registration happens once, at class load, so the runtime can find the default by class.
        NodeState.registerDefault(VersionedParams2.class, DEFAULT_INSTANCE);
    }

    public static SharedWrapper newBuilder() {
        return (SharedWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedParams2 parseFrom(ByteSequence k, Initializer d) throws MessageParseException {
        return (VersionedParams2) NodeState.parseMessage(DEFAULT_INSTANCE, k, d);
    }

    public static void setParams(VersionedParams2 versionedParams2, ParamsMessage paramsMessage) {
        // getClass() acts as a null check on the message before the write.
        versionedParams2.getClass();
        versionedParams2.params_ = paramsMessage;
        versionedParams2.bitField0_ |= 1;
    }

    public static void setKeyValue(VersionedParams2 versionedParams2, LiteralByteSequence literalByteSequence) {
        versionedParams2.getClass();
        // keyValue has no presence bit; only the value is stored.
        versionedParams2.keyValue_ = literalByteSequence;
    }

    public final ByteSequence getKeyValue() {
        return this.keyValue_;
    }

    public final ParamsMessage getParams() {
        ParamsMessage paramsMessage = this.params_;
        // An unset params reads as the shared default instance instead of null.
        if (paramsMessage == null) {
            return ParamsMessage.getDefaultInstance();
        }
        return paramsMessage;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override // unnamed.NodeState
    public final Object dynamicMethod(int i) {
        // The request code is mapped to an ordinal: 0 returns the byte 1, 2 the field schema, 3 a
        // fresh instance, 4 a builder, 5 the default and 6 the parser.
        int x = MathUtils.ordinalOf(i);
        if (x != 0) {
            if (x != 2) {
                if (x != 3) {
                    if (x != 4) {
                        if (x != 5) {
                            if (x != 6) {
                                // Ordinal 1 and any ordinal above 6 end here and throw.
                                throw null;
                            }
                            Registrar2 registrar2 = PARSER;
                            if (registrar2 == null) {
                                // The second read inside the lock means that racing threads create
                                // just one parser.
                                synchronized (VersionedParams2.class) {
                                    registrar2 = PARSER;
                                    if (registrar2 == null) {
                                        registrar2 = new LibraryInitializer();
                                        PARSER = registrar2;
                                    }
                                }
                            }
                            return registrar2;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new SharedWrapper(DEFAULT_INSTANCE);
                }
                return new VersionedParams2();
            }
            // field names are resolved reflectively
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "version_", "params_", "keyValue_"});
        }
        // Ordinal 0 answers with the byte 1.
        return (byte) 1;
    }
}

/*
 * Defines a message type with key size as field 1 and params as field 2. It has one default
 * instance, registered with ProxyNode in the static block, and the runtime builds instances,
 * builders and a parser through dispatch. Presence of params is tracked in bit 0 of bitField0_.
 * keySize has no presence bit, so 0 and unset cannot be told apart.
 */
package unnamed;

public final class KeyFormat extends ProxyNode {
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static final KeyFormat DEFAULT_INSTANCE;
    private static volatile Registrar2 PARSER;
    private int bitField0_;
    private int keySize_;
    private KeyParams params_;

    static {
        KeyFormat instance = new KeyFormat();
        DEFAULT_INSTANCE = instance;
        ProxyNode.registerDefaultInstance(KeyFormat.class, instance);
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    /**
     * Writes directly into the given instance. Unlike setParams, it sets no presence bit.
     */
    public static void setKeySize(KeyFormat keyFormat, int keySize) {
        keyFormat.keySize_ = keySize;
    }

    public final KeyParams getParams() {
        KeyParams params = this.params_;
        // An unset params reads as KeyParams' default instance, so callers never get null.
        return params == null ? KeyParams.getDefaultInstance() : params;
    }

    public static void setParams(KeyFormat keyFormat, KeyParams params) {
        keyFormat.params_ = params;
        keyFormat.bitField0_ |= 1;
    }

    public static DescriptorWrapper newBuilder() {
        return (DescriptorWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Parses with this type's default instance as the prototype and passes any
     * InvalidProtoException on to the caller.
     */
    public static KeyFormat parseFrom(ByteSequence k, Initializer d) throws InvalidProtoException {
        return (KeyFormat) ProxyNode.parsePartial(DEFAULT_INSTANCE, k, d);
    }

    @Override
    public final Object dispatch(int i) {
        // The runtime requests each piece by ordinal. Case 2 gives the field names in declaration
        // order with the default instance, 3 a fresh instance, 4 a builder, 5 the default instance
        // and 6 the parser. Any other ordinal, including 1, throws NullPointerException.
        switch (MathUtils.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"bitField0_", "keySize_", "params_"};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new KeyFormat();
            case 4:
                return new DescriptorWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so a parser created under the class
                // lock is seen by other threads, and at most one is ever stored.
                Registrar2 parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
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

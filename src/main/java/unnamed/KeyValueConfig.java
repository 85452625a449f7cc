/*
 * Implements a protobuf-lite style message with an int version, an optional params sub-message and
 * a byte-sequence key field. The static initializer registers the default instance. dynamicMethod
 * answers the runtime's requests for metadata, new instances, builders, the default instance and a
 * lazily created shared parser. Static setters write directly into a given instance; only
 * setParams records presence in bitField0_. getParams never returns null, and keyValue_ starts as
 * an empty sequence.
 */
package unnamed;

// Protobuf lite message: version, params and raw key bytes.
public final class KeyValueConfig extends GeneratedMessageLite
{
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;

    /**
     * Bit 0x1 marks params_ as present; no other bit is set in this class.
     */
    private int bitField0_;
    private int version_;                 // field 1
    private ConfigParams params_;         // field 2
    /**
     * Starts as ByteSequence.EMPTY, so an unset field reads back as an empty sequence.
     */
    private ByteSequence keyValue_ = ByteSequence.EMPTY; // field 3

    private static final KeyValueConfig DEFAULT_INSTANCE = new KeyValueConfig();
    private static volatile MessageParser PARSER;

    @Override
    public final Object dynamicMethod(int method)
    {
        // The op code is mapped through MathUtils.ordinalOf before dispatch. Results not listed
        // below reach default, where throw null raises a NullPointerException.
        switch (MathUtils.ordinalOf(method))
        {
            case 0:
                return (byte) 1;
            case 2:
                // Names the bit field first and then the fields in field-number order, matching
                // the declarations above.
                Object[] objects = {"bitField0_", "version_", "params_", "keyValue_"};
                KeyValueConfig instance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(instance, "", objects);
            case 3:
                return new KeyValueConfig();
            case 4:
                return new KeyValueConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER ensures a single MessageParserImpl
                // is created, even under concurrent first use.
                MessageParser existingParser = PARSER;
                if (existingParser == null)
                {
                    synchronized (KeyValueConfig.class)
                    {
                        existingParser = PARSER;
                        if (existingParser == null)
                        {
                            existingParser = new MessageParserImpl();
                            PARSER = existingParser;
                        }
                    }
                }
                return existingParser;
            default:
                throw null;
        }
    }

    static
    {
        // Runs at class initialisation, after DEFAULT_INSTANCE is assigned, so the registered
        // instance is never null.
        GeneratedMessageLite.registerDefaultInstance(KeyValueConfig.class, DEFAULT_INSTANCE);
    }

    public static KeyValueConfigBuilder newBuilder()
    {
        return (KeyValueConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyValueConfig parseFrom(
            ByteSequence data, ExtensionRegistry extensionRegistry)
            throws InvalidUtf8Exception
    {
        return (KeyValueConfig) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageParser getParser()
    {
        // Goes through the default instance, which leads to the parser produced by dynamicMethod.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setParams(KeyValueConfig instance, ConfigParams value)
    {
        // getClass() forces a NullPointerException on a null instance before any field is written.
        instance.getClass();
        instance.params_ = value;
        instance.bitField0_ |= 1;
    }

    public static void setKeyValue(KeyValueConfig instance, LiteralByteString value)
    {
        instance.getClass();
        // No presence bit is set here; the key is stored as-is.
        instance.keyValue_ = value;
    }

    public final ConfigParams getParams()
    {
        ConfigParams params = this.params_;
        return params == null ? ConfigParams.getDefaultInstance() : params;
    }

    public final ByteSequence getKeyValue()
    {
        return this.keyValue_;
    }

    public final int getVersion()
    {
        // Reads 0 until the field is populated, because no setter for it appears in this class.
        return this.version_;
    }
}

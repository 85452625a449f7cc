/*
 * A protocol-buffer style message that holds an int version (field 1) and a nested params message
 * (field 3). The static block creates one default instance and registers it, and it serves as the
 * prototype for newBuilder and parseFrom. dynamicMethod answers the base class's requests by an
 * ordinal index.
 */
package unnamed;

public final class VersionedParamsMessage extends ProtoMessageBase {
    public static final int PARAMS_FIELD_NUMBER = 3;
    private static volatile MessageParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionedParamsMessage DEFAULT_INSTANCE;
    /**
     * Bit 0 records whether params has been set.
     */
    private int bitField0_;
    private ParamsMessage params_;
    private int version_;

    public final int getVersion() {
        return version_;
    }

    public final ParamsMessage getParams() {
        ParamsMessage params = this.params_;
        // An unset params reads as the shared default instance, so callers never get null.
        return params == null ? ParamsMessage.getDefaultInstance() : params;
    }

    public static LiteMessageBuilder newBuilder() {
        return (LiteMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedParamsMessage parseFrom(ByteSequence data, LazyInstance extensionRegistry) throws InvalidUtf8Exception {
        return (VersionedParamsMessage) ProtoMessageBase.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Sets the presence bit together with the field, so the message records that params is
     * present.
     */
    public static void setParams(VersionedParamsMessage message, ParamsMessage params) {
        message.params_ = params;
        message.bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(int method) {
        int index = MathUtils.ordinalOf(method);
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            // Lists the private fields by their exact names, so renaming a field requires the same
            // change here.
            Object[] fields = {"bitField0_", "version_", "params_"};
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", fields);
        }
        if (index == 3) {
            return new VersionedParamsMessage();
        }
        if (index == 4) {
            return new LiteMessageBuilder(DEFAULT_INSTANCE);
        }
        if (index == 5) {
            return DEFAULT_INSTANCE;
        }
        if (index == 6) {
            // Double-checked lazy creation: the volatile read skips the lock once PARSER exists,
            // and the second read inside the lock keeps two threads from each creating one.
            MessageParser messageParser = PARSER;
            if (messageParser != null) {
                return messageParser;
            }
            MessageParser newInstance;
            synchronized (VersionedParamsMessage.class) {
                newInstance = PARSER;
                if (newInstance == null) {
                    newInstance = new MessageParserImpl();
                    PARSER = newInstance;
                }
            }
            return newInstance;
        }
        // Any index not handled above throws, since throwing null raises a NullPointerException.
        throw null;
    }

    static {
        // Runs at class initialization, so DEFAULT_INSTANCE exists and is registered before
        // newBuilder, parseFrom or dynamicMethod can use it.
        VersionedParamsMessage versionedParamsMessage = new VersionedParamsMessage();
        DEFAULT_INSTANCE = versionedParamsMessage;
        ProtoMessageBase.registerDefaultInstance(VersionedParamsMessage.class, versionedParamsMessage);
    }
}

/*
 * Implements a protobuf-lite style message with two optional sub-message fields and a presence bit
 * field. The static initializer builds the shared default instance and registers it with
 * GeneratedMessage2 before any other call can use it. dynamicMethod is the single entry point the
 * runtime calls by op code to get message metadata, new instances, builders, the default instance
 * or the shared parser. Getters fall back to each sub-message's default instance, so callers never
 * see null. Only setSubMessage records presence, by setting bit 0x1.
 */
package unnamed;

// Protobuf lite message with two optional sub-messages.
public final class ConfigProto4 extends GeneratedMessage2
{
    /**
     * Presence bits; setSubMessage sets 0x1, and nothing shown here sets a bit for otherMessage.
     */
    private int bitField;
    private PrimarySetting subMessage;
    private SecondarySetting otherMessage;

    private static final ConfigProto4 defaultInstance;
    private static volatile ProtoParser parser;

    @Override
    public final Object dynamicMethod(int opCode)
    {
        // Op codes are shifted down by one, so op code 1 hits case 0 and op code 7 hits case 6,
        // which returns the parser. Op code 2 (case 1) and any value outside 1..7 reach default,
        // where throw null raises a NullPointerException.
        switch (opCode - 1)
        {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                ConfigProto4 instance = defaultInstance;
                return new ProtoMessageInfo(instance, "", objects);
            case 3:
                return new ConfigProto4();
            case 4:
                return new SafeDelegate(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking: the volatile field is read once without a lock, then
                // read again under the class lock. This ensures only one MessageParser is created
                // and published, even when threads race.
                ProtoParser existingParser = parser;
                if (existingParser == null)
                {
                    synchronized (ConfigProto4.class)
                    {
                        existingParser = parser;
                        if (existingParser == null)
                        {
                            existingParser = new MessageParser(defaultInstance);
                            parser = existingParser;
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
        ConfigProto4 instance = new ConfigProto4();
        defaultInstance = instance;
        GeneratedMessage2.registerDefaultInstance(ConfigProto4.class, instance);
    }

    public static SafeDelegate newBuilder()
    {
        return (SafeDelegate) defaultInstance.createBuilder();
    }

    public static ConfigProto4 parseFrom(byte[] data, LazyInstance extensionRegistry) throws DecodeException {
        return (ConfigProto4) GeneratedMessage2.parseFrom(defaultInstance, data, extensionRegistry);
    }

    public final PrimarySetting getSubMessage()
    {
        // An unset sub-message reads as PrimarySetting's default instance rather than null; the
        // next getter follows the same rule for SecondarySetting.
        PrimarySetting msg = this.subMessage;
        return msg == null ? PrimarySetting.getDefaultInstance() : msg;
    }

    public final SecondarySetting getOtherMessage()
    {
        SecondarySetting msg = this.otherMessage;
        return msg == null ? SecondarySetting.getDefaultInstance() : msg;
    }

    public final void setSubMessage(PrimarySetting value)
    {
        this.subMessage = value;
        // Setting bit 0x1 marks subMessage as present. Storing the value without the bit would
        // leave the field recorded as absent.
        this.bitField |= 1;
    }
}

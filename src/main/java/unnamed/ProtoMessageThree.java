/*
 * Protobuf-lite style message with a list of entries, a label, four int fields, a FlagsMessage and
 * a bit field. dynamicMethod answers the runtime's numbered requests, sharing one default instance
 * registered at class load.
 */
package unnamed;

public final class ProtoMessageThree extends GeneratedMessage2 {
    private static final ProtoMessageThree DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoList entries;
    private String label;
    private int priority;
    private int retryCount;
    private FlagsMessage settings;
    private int sizeBytes;
    private int timeoutMs;

    static {
        ProtoMessageThree message = new ProtoMessageThree();
        DEFAULT_INSTANCE = message;
        GeneratedMessage2.registerDefaultInstance(ProtoMessageThree.class, message);
    }

    /**
     * A new message starts with the shared empty ProtoArrayList and an empty label, so neither
     * field is null.
     */
    public ProtoMessageThree() {
        this.entries = ProtoArrayList.EMPTY;
        this.label = "";
    }

    @Override
    public final Object dynamicMethod(int what) {
        // After subtracting 1: 1 returns the byte 1, 3 the field info, 4 a new message, 5 a
        // MessageBuilder, 6 the default instance. Any other value reaches throw null, which raises
        // NullPointerException.
        int value = what - 1;
        if (value == 0) {
            return (byte) 1;
        }
        if (value != 2) {
            if (value != 3) {
                if (value == 4) {
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                if (value != 5) {
                    throw null;
                }
                return DEFAULT_INSTANCE;
            }
            return new ProtoMessageThree();
        }
        // Besides the empty names, the info array carries the VERIFIER of PriorityEnum,
        // RetryCountEnum, SizeBytesEnum and TimeoutEnum, each placed after one name entry.
        return new ProtoMessageInfo(
                DEFAULT_INSTANCE,
                "",
                new Object[]{"", "", "", PriorityEnum.VERIFIER, "", RetryCountEnum.VERIFIER, "", SizeBytesEnum.VERIFIER, "", TimeoutEnum.VERIFIER, "", ""});
    }
}

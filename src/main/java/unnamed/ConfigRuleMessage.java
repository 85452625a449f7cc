/*
 * Holds a protobuf-lite message whose scalar setters reject null, set a presence bit and store the
 * value. The two repeated lists start as the shared empty list and are swapped for a mutable copy
 * on first add. dynamicMethod answers the generated-message runtime's requests from the single
 * default instance built at class load, which newBuilder also uses. The parser is created lazily,
 * once, under a class lock.
 */
package unnamed;

/**
 * Protobuf-lite message with a name, data bytes, label, repeated rule
 * messages, repeated string tags, an enabled flag and a timestamp.
 */
public final class ConfigRuleMessage extends GeneratedMessage2 {

    /**
     * Created and registered in the static block before any newBuilder or dynamicMethod call can
     * read it.
     */
    private static final ConfigRuleMessage defaultInstance;

    static {
        defaultInstance = new ConfigRuleMessage();
        GeneratedMessage2.registerDefaultInstance(ConfigRuleMessage.class, defaultInstance);
    }

    public static WrappedTaskHolder newBuilder() {
        return (WrappedTaskHolder) defaultInstance.createBuilder();
    }

    /**
     * Presence bits: 0x1 name, 0x2 data, 0x4 label, 0x8 enabled, 0x10 timestamp; the repeated
     * lists have no bit.
     */
    private int bitField;
    private String name = "";
    private DataBytes data = DataBytes.EMPTY;
    private String label = "";
    private ProtoList rules = ProtoArrayList.EMPTY;
    private ProtoList tags = ProtoArrayList.EMPTY;
    private boolean enabled;
    private long timestamp;

    public final String getName() { return name; }
    public final void setName(String value) {
        // getClass() throws NullPointerException on null before the bit or field changes, so a
        // failed call leaves the message untouched.
        value.getClass();
        bitField |= 0x1;
        name = value;
    }

    /**
     * True only after setData has run, because only setData sets bit 0x2.
     */
    public final boolean hasData() { return (bitField & 0x2) != 0; }
    public final DataBytes getData() { return data; }
    public final void setData(DataMessage value) {
        value.getClass();
        bitField |= 0x2;
        data = value;
    }

    public final String getLabel() { return label; }
    public final void setLabel(String value) {
        value.getClass();
        bitField |= 0x4;
        label = value;
    }

    public final ProtoList getRules() { return rules; }
    public final void addRule(ValueMessage value) {
        // When rules is still the unmodifiable shared empty list, the add goes to a fresh mutable
        // copy and the shared list is left as it was.
        if (!((AbstractProtoList) rules).modifiable) {
            rules = ProtoListUtils.mutableCopy(rules);
        }
        rules.add(value);
    }

    public final void addTag(String value) {
        value.getClass();
        if (!((AbstractProtoList) tags).modifiable) {
            tags = ProtoListUtils.mutableCopy(tags);
        }
        tags.add(value);
    }

    public final void setEnabled(boolean value) {
        bitField |= 0x8;
        enabled = value;
    }

    public final long getTimestamp() { return timestamp; }
    public final void setTimestamp(long value) {
        bitField |= 0x10;
        timestamp = value;
    }

    @Override
    public final Object dynamicMethod(int which) {
        // Requests are shifted down by one. For example, which = 7 gives case 6, the parser, and
        // which = 1 gives case 0, the byte 1.
        switch (which - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{
                        "", "", "", "", "", ValueMessage.class,
                        "", "", ""
                };
                return new ProtoMessageInfo(defaultInstance,
                        "",
                        objects);
            case 3:
                return new ConfigRuleMessage();
            case 4:
                return new WrappedTaskHolder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6: {
                // Double-checked locking reads the volatile field once, then checks it again under
                // the class lock, so racing threads store a single MessageParser.
                ProtoParser p = parser;
                if (p == null) {
                    synchronized (ConfigRuleMessage.class) {
                        p = parser;
                        if (p == null) {
                            p = new MessageParser(defaultInstance);
                            parser = p;
                        }
                    }
                }
                return p;
            }
            default:
                throw null;
        }
    }

    /**
     * Volatile, so a parser stored inside the lock is visible to threads that read it without
     * locking.
     */
    private static volatile ProtoParser parser;
}

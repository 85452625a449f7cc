/*
 * Message type with an int priority and a long timestamp, each paired with a presence bit in
 * bitField0_ so an explicit zero differs from unset. One default instance is built and registered
 * in the static initializer; newBuilder and dynamicMethod hand it out, and dynamicMethod returns a
 * parser, new instance, builder or that default by operation code.
 */
package unnamed;

public final class SettingsMessage7 extends GeneratedMessage2 {
    private static final SettingsMessage7 DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0_;
    private int priority_;
    private long timestamp_;

    static {
        SettingsMessage7 defaultInstance = new SettingsMessage7();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(SettingsMessage7.class, defaultInstance);
    }

    public static InstanceBuilder newBuilder() {
        return (InstanceBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The code is shifted down by one, so an argument of 7 reaches case 6 and returns the
        // parser; an argument of 2, or any outside 1 to 7, hits the default and throws.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new SettingsMessage7();
            case 4:
                return new InstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser protoParser = PARSER;
                // The volatile field plus the re-read inside the lock make concurrent first
                // callers share a single parser.
                if (protoParser == null) {
                    synchronized (SettingsMessage7.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new MessageParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                throw null;
        }
    }

    public final boolean hasPriority() {
        return (this.bitField0_ & 1) != 0;
    }

    public final int getPriority() {
        return this.priority_;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0_ & 2) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    public final void setPriority(int priority) {
        this.bitField0_ |= 1;
        this.priority_ = priority;
    }

    public final void setTimestamp(long timestamp) {
        this.bitField0_ |= 2;
        this.timestamp_ = timestamp;
    }
}

/*
 * Message type built on GeneratedMessage2 that holds an optional header, options, an enabled flag
 * and a name, with field presence tracked in bitField. The static initializer creates and
 * registers a single default instance. The framework calls dynamicMethod with a number and gets
 * back that instance, a new instance, a builder, message info or a lazily created parser.
 */
package unnamed;

public final class ProtoSettings2 extends GeneratedMessage2 {
    private static final ProtoSettings2 DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    /**
     * Presence bits are 1 for header, 2 for options, 4 for enabled and 8 for name; in this class
     * only setName sets a bit.
     */
    private int bitField;
    private ProtoHeader header;
    private ProtoOptions options;
    private boolean enabled;
    private String name = "";

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoSettings2.class, DEFAULT_INSTANCE = new ProtoSettings2());
    }

    public static ProtoSettings2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String value) {
        this.bitField |= 8;
        this.name = value;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Cases are shifted down by one, so i=1 returns the byte 1, i=3 the message info, i=4 a
        // new instance, i=5 a builder, i=6 the default instance and i=7 the parser; any other
        // value throws a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                ProtoSettings2 defaultInstance = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoSettings2();
            case 4:
                return new InstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER field creates at most one parser,
                // even when threads call this concurrently.
                ProtoParser defaultMessageFor = PARSER;
                if (defaultMessageFor == null) {
                    synchronized (ProtoSettings2.class) {
                        defaultMessageFor = PARSER;
                        if (defaultMessageFor == null) {
                            defaultMessageFor = new MessageParser(DEFAULT_INSTANCE);
                            PARSER = defaultMessageFor;
                        }
                    }
                }
                return defaultMessageFor;
            default:
                throw null;
        }
    }

    public final boolean hasHeader() {
        return (this.bitField & 1) != 0;
    }

    public final ProtoHeader getHeader() {
        ProtoHeader value;
        // An unset header yields the shared default rather than null, so callers need hasHeader to
        // tell unset apart from default.
        return (value = this.header) == null ? ProtoHeader.getDefaultInstance() : value;
    }

    public final boolean hasOptions() {
        return (this.bitField & 2) != 0;
    }

    public final ProtoOptions getOptions() {
        ProtoOptions value;
        // Same fallback as getHeader: it returns the shared default when options were never set.
        return (value = this.options) == null ? ProtoOptions.getDefaultInstance() : value;
    }

    public final boolean hasEnabled() {
        return (this.bitField & 4) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasName() {
        return (this.bitField & 8) != 0;
    }
}

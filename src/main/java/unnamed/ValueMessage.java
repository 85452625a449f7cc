/*
 * Message in the generated-message pattern of its base class, with a label and a one-of value
 * holding a long, boolean, double, string or nested message. Each setter records which case is
 * set, and each getter returns its value only while that case is active, otherwise a default.
 * dynamicMethod answers the base class by operation code, the same way as in FlagMessage, but
 * returns a ValueMessageBuilder.
 */
package unnamed;

public final class ValueMessage extends GeneratedMessage2 {
    private static final ValueMessage DEFAULT_INSTANCE = new ValueMessage();
    private int bitField;
    /**
     * 0 means no value is set; 1 to 5 are long, boolean, double, string and message, in setter
     * order.
     */
    private int valueCase = 0;
    private Object value;
    private String label = "";
    private static volatile ProtoParser parser;

    public final void setLabel(String str) {
        // A null label throws NullPointerException before any field changes; bit 0 of bitField
        // marks that the label is present.
        str.getClass();
        this.bitField |= 1;
        this.label = str;
    }

    public final void setLongValue(long j) {
        // Setting any case replaces the previous one: setLongValue(7) then setBooleanValue(true)
        // leaves case 2, and getLongValue then returns 0.
        this.valueCase = 1;
        this.value = Long.valueOf(j);
    }

    public final void setBooleanValue(boolean z) {
        this.valueCase = 2;
        this.value = Boolean.valueOf(z);
    }

    public final void setDoubleValue(double d) {
        this.valueCase = 3;
        this.value = Double.valueOf(d);
    }

    public final void setStringValue(String str) {
        str.getClass();
        this.valueCase = 4;
        this.value = str;
    }

    public final void setMessageValue(MessageValue messageValue) {
        messageValue.getClass();
        this.valueCase = 5;
        this.value = messageValue;
    }

    /**
     * Cases 1 to 5 are returned unchanged, the unset case 0 is returned as 6, and any other stored
     * number as 0.
     */
    public final int getValueCase() {
        switch (this.valueCase) {
            case 0:
                return 6;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    public static ValueMessageBuilder newBuilder() {
        // The builder comes from the default instance's createBuilder, which goes through
        // operation code 5 in dynamicMethod.
        return (ValueMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage2.registerDefaultInstance(ValueMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The code is shifted down by one: 1 returns the initialized marker, 3 the message info, 4
        // a new message, 5 a builder, 6 the default and 7 the parser built once under
        // double-checked locking; code 2 and any other code throw.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ValueMessage();
            case 4:
                return new ValueMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser protoParser = parser;
                if (protoParser == null) {
                    synchronized (ValueMessage.class) {
                        protoParser = parser;
                        if (protoParser == null) {
                            protoParser = new MessageParser(DEFAULT_INSTANCE);
                            parser = protoParser;
                        }
                    }
                }
                return protoParser;
        }
    }

    public final long getLongValue() {
        return this.valueCase == 1 ? ((Long) this.value).longValue() : 0;
    }

    public final double getDoubleValue() {
        return this.valueCase == 3 ? ((Double) this.value).doubleValue() : 0.0d;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getStringValue() {
        // Returns the empty string when the active case is not string.
        return this.valueCase == 4 ? (String) this.value : "";
    }

    public final ValueBytes getMessageValue() {
        // Returns ValueBytes.EMPTY unless case 5 is active.
        return this.valueCase == 5 ? (ValueBytes) this.value : ValueBytes.EMPTY;
    }

    public final boolean getBooleanValue() {
        if (this.valueCase == 2) {
            return ((Boolean) this.value).booleanValue();
        }
        return false;
    }
}

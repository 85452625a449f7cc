/*
 * A protocol-buffer style message that holds a label, raw data, a tag, a timestamp and a repeated
 * list of ProtoValueMessage items. Each scalar setter records presence in bitField0_, and the item
 * list is copied before it is first written. The shared DEFAULT_INSTANCE is registered with
 * GeneratedBase when the class loads, and it backs both the builder and the parser that
 * dynamicMethod returns for a given number.
 */
package unnamed;

public final class AppLabelMessage extends GeneratedBase {
    private static final AppLabelMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    /**
     * Presence bits are 1 for label, 2 for data, 4 for tag and 8 for timestamp. Setting a value
     * equal to its default still sets its bit.
     */
    private int bitField0_;
    private FieldList item_ = ProtoArrayList.EMPTY;
    private long timestamp_;
    private String label_ = "";
    private ByteSequence data_ = ByteSequence.EMPTY;
    private String tag_ = "";

    static {
        AppLabelMessage appLabelMessage = new AppLabelMessage();
        DEFAULT_INSTANCE = appLabelMessage;
        GeneratedBase.registerDefaultInstance(AppLabelMessage.class, appLabelMessage);
    }

    public static AppLabelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AppLabelMessage$Builder newBuilder() {
        return (AppLabelMessage$Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setLabel(String str) {
        // A null argument throws NullPointerException here, before the bit or the field changes.
        str.getClass();
        this.bitField0_ |= 1;
        this.label_ = str;
    }

    public final void setData(ByteSequence byteString2) {
        byteString2.getClass();
        this.bitField0_ |= 2;
        this.data_ = byteString2;
    }

    public final void setTag(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.tag_ = str;
    }

    public final void setTimestamp(long j) {
        this.bitField0_ |= 8;
        this.timestamp_ = j;
    }

    public final void addItem(ProtoValueMessage protoValueMessage) {
        FieldList list = this.item_;
        // A list not marked mutable, such as the shared EMPTY list, is never written to. It is
        // first replaced by a mutable copy, so the default instance's list stays empty.
        if (!((MutableMarker) list).mutable) {
            this.item_ = ProtobufLists.mutableCopy(list);
        }
        this.item_.add(protoValueMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The number is shifted down by one. 1 returns (byte) 1, 3 a MessageInfo, 4 a new empty
        // message, 5 a builder, 6 the default instance and 7 the parser.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            if (i2 != 6) {
                                throw null;
                            }
                            ProtoParser messageParser = PARSER;
                            // Double-checked locking on the volatile field creates a single parser
                            // on first use, and later calls skip the lock.
                            if (messageParser == null) {
                                synchronized (AppLabelMessage.class) {
                                    messageParser = PARSER;
                                    if (messageParser == null) {
                                        messageParser = new ProtobufInputParser(DEFAULT_INSTANCE);
                                        PARSER = messageParser;
                                    }
                                }
                            }
                            return messageParser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new AppLabelMessage$Builder(DEFAULT_INSTANCE);
                }
                return new AppLabelMessage();
            }
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ProtoValueMessage.class});
        }
        return (byte) 1;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final ByteSequence getData() {
        return this.data_;
    }

    public final String getTag() {
        return this.tag_;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    public final FieldList getItemList() {
        return this.item_;
    }

    public final int getItemCount() {
        return this.item_.size();
    }
}

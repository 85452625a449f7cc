/*
 * Lite protobuf-style message holding a repeated list of ItemMessage entries, a repeated list of
 * ConfigMessage4 options, a version with a presence bit and two flags. A static block builds the
 * shared default instance and registers it with MessageLiteBase. Both lists start as the shared
 * immutable empty list and are copied into a mutable list on the first set call. dynamicMethod
 * answers the runtime's requests for a new instance, builder, default instance, field layout and
 * parser by number.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends MessageLiteBase {
    private static final ItemListMessage defaultInstance;
    /**
     * Volatile so the lazily built parser is published to other threads only after construction.
     */
    private static volatile MessageParser parser;
    /**
     * Bit 0 records whether version was set.
     */
    private int bitField;
    private boolean enabledFlag;
    private FieldList items;
    private FieldList options;
    private int version;
    private boolean verifiedFlag;

    static {
        ItemListMessage generatedMessageLite = new ItemListMessage();
        defaultInstance = generatedMessageLite;
        MessageLiteBase.registerDefaultInstance(ItemListMessage.class, generatedMessageLite);
    }

    public ItemListMessage() {
        // Sharing one empty list is why the setters must copy before writing.
        FieldList fieldList = EmptyLists.EMPTY;
        this.items = fieldList;
        this.options = fieldList;
    }

    public final ConfigMessage4 getOption(int i) {
        return (ConfigMessage4) this.options.get(i);
    }

    public final void setItem(int i, ItemMessage itemMessage) {
        FieldList fieldList = this.items;
        if (!((MutableMarker) fieldList).mutable) {
            // Copy-on-write: the first set replaces a shared or frozen list with a mutable copy,
            // so other holders of the old list never see the change.
            this.items = Numbers.makeMutableCopy(fieldList);
        }
        this.items.set(i, itemMessage);
    }

    public final void setOption(int i, ConfigMessage4 configMessage4) {
        FieldList fieldList = this.options;
        if (!((MutableMarker) fieldList).mutable) {
            this.options = Numbers.makeMutableCopy(fieldList);
        }
        this.options.set(i, configMessage4);
    }

    @Override // unnamed.MessageLiteBase
    public final Object dynamicMethod(int i) {
        // Requests are numbered from 1; for example, request 7 gives ordinal 6 and returns the
        // parser, and request 1 gives ordinal 0 and the byte 1; ordinal 1 and any unlisted ordinal
        // reach the throw, which raises NullPointerException.
        int iOrdinal = i - 1;
        if (iOrdinal != 0) {
            if (iOrdinal != 2) {
                if (iOrdinal != 3) {
                    if (iOrdinal != 4) {
                        if (iOrdinal != 5) {
                            if (iOrdinal != 6) {
                                throw null;
                            }
                            // Lazily creates the shared parser with double-checked locking.
                            MessageParser messageParser = parser;
                            if (messageParser == null) {
                                synchronized (ItemListMessage.class) {
                                    messageParser = parser;
                                    if (messageParser == null) {
                                        messageParser = new MessageParser(defaultInstance);
                                        parser = messageParser;
                                    }
                                }
                            }
                            return messageParser;
                        }
                        // Ordinal 5 returns the registered default instance.
                        return defaultInstance;
                    }
                    // Ordinal 4 returns a builder seeded with the default instance.
                    return new DefaultMessageBuilder(defaultInstance);
                }
                return new ItemListMessage();
            }
            // Ordinal 2 returns the field layout, naming ItemMessage and ConfigMessage4 as the
            // element types of the two lists.
            return new RawMessageInfo3(defaultInstance, "", new Object[]{"", "", "", ItemMessage.class, "", ConfigMessage4.class, "", ""});
        }
        return (byte) 1;
    }

    public final boolean hasVersion() {
        return (this.bitField & 1) != 0;
    }

    public final int getVersion() {
        return this.version;
    }

    public final List getItemList() {
        return this.items;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final ItemMessage getItem(int i) {
        return (ItemMessage) this.items.get(i);
    }

    public final FieldList getOptionList() {
        return this.options;
    }

    public final int getOptionCount() {
        return this.options.size();
    }
}

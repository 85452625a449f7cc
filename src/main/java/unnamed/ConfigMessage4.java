/*
 * A message class with one shared default instance, presence bits and a dispatch method that the
 * ItemPresenterParams base calls with numeric operation codes. The static block creates the
 * default instance and registers it with the base by class; newBuilder and dispatch both start
 * from that instance. Scalar presence is tracked in bitField0, and each has method tests one bit.
 * The items list starts as a shared empty list and is swapped for a mutable copy before the first
 * write.
 */
package unnamed;

import java.util.List;

public final class ConfigMessage4 extends ItemPresenterParams {
    private static final ConfigMessage4 DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    /**
     * Bits in use: 1 is read by hasRevision, 2 is set by setName, 8 is read by hasPresence and
     * 0x40 by hasOptional.
     */
    private int bitField0;
    private ConfigDetail detail;
    private String name;
    private FieldList items;
    private int revision;
    private boolean active;
    private boolean enabled;
    private boolean locked;
    private boolean visible;

    static {
        ConfigMessage4 configMessage = new ConfigMessage4();
        DEFAULT_INSTANCE = configMessage;
        ItemPresenterParams.registerDefaultInstance(ConfigMessage4.class, configMessage);
    }

    public ConfigMessage4() {
        detail = null;
        name = "";
        // Starts as the shared empty list; setItem swaps it for a mutable copy before writing.
        items = EmptyLists.EMPTY;
    }

    public static ConfigMessage4Builder newBuilder() {
        // newMutableCopy on the default instance is cast to the builder type, so a new builder
        // starts from default values.
        return (ConfigMessage4Builder) DEFAULT_INSTANCE.newMutableCopy();
    }

    public final void setName(String string) {
        bitField0 |= 2;
        this.name = string;
    }

    public final void setItem(int index, ConfigMessage6 configMessage6) {
        FieldList internalStore = items;
        // Copy-on-write: a list whose mutable flag is false, such as the shared empty one, is
        // replaced by Numbers.mutableCopy's result before the write.
        if (!((MutableMarker) internalStore).mutable) {
            items = Numbers.mutableCopy(internalStore);
        }
        // set only replaces an existing element, so index must be below getItemsCount(); on the
        // empty default list every index is out of range.
        items.set(index, configMessage6);
    }

    public final ConfigDetail getDetail() {
        ConfigDetail configDetail = detail;
        // An unset detail reads as ConfigDetail's default instance rather than null.
        return configDetail == null ? ConfigDetail.getDefaultInstance() : configDetail;
    }

    public final int getRevision() {
        return revision;
    }

    public final boolean hasPresence() {
        return (bitField0 & 8) != 0;
    }

    public final boolean hasRevision() {
        return (bitField0 & 1) != 0;
    }

    public final boolean isActive() {
        return active;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final boolean hasOptional() {
        return (bitField0 & 0x40) != 0;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final String getName() {
        return name;
    }

    public final List getItemsList() {
        return items;
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final ConfigMessage6 getItem(int index) {
        return (ConfigMessage6) items.get(index);
    }

    @Override
    public final Object dispatch(int method) {
        // The code is shifted down by one: method 1 returns byte 1, 3 the message info, 4 a new
        // empty message, 5 a builder, 6 the default instance and 7 the parser; 2 and every other
        // value reach default.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The array's only class entry is ConfigMessage6, the type getItem casts list
                // elements to.
                Object[] objectArr = {"", "", "", "", ConfigMessage6.class, "", "", "", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objectArr);
            case 3:
                return new ConfigMessage4();
            case 4:
                return new ConfigMessage4Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation: PARSER is volatile, so a thread that reads it
                // non-null sees a fully built parser, and the second check under the class lock
                // keeps two threads from each building one.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage4.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtobufInputParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}

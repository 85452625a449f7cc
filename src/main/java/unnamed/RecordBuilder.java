/*
 * Edits a ConfigMessage5 held in instance: each change first calls copyOnWrite and then edits that
 * message, while each read goes straight to it without copying.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class RecordBuilder extends MessageBuilder {
    public RecordBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }

    public final void addItem(RecordItem item) {
        copyOnWrite();
        ((ConfigMessage5) this.instance).addItem(item);
    }

    /**
     * Reads the message's getTotalBytes value; hasFlag reports whether that value is present.
     */
    public final long getDuration() {
        return ((ConfigMessage5) this.instance).getTotalBytes();
    }

    /**
     * Reads the message's interval.
     */
    public final long getEndTime() {
        return ((ConfigMessage5) this.instance).getInterval();
    }

    public final RecordItem getItem(int index) {
        return ((ConfigMessage5) this.instance).getItem(index);
    }

    public final int getItemCount() {
        return ((ConfigMessage5) this.instance).getItemsCount();
    }

    /**
     * A view through which the message's item list can't be changed; changes go through addItem,
     * addItemFromBuilder and setKind.
     */
    public final List<RecordItem> getItemsList() {
        return Collections.unmodifiableList(((ConfigMessage5) this.instance).getItemsList());
    }

    public final String getName() {
        return ((ConfigMessage5) this.instance).getName();
    }

    public final long getStartTime() {
        return ((ConfigMessage5) this.instance).getTimestamp();
    }

    public final boolean hasFlag() {
        return ((ConfigMessage5) this.instance).hasTotalBytes();
    }

    /**
     * Reports hasSizeBytes, the presence of the value setEndTime writes.
     */
    public final boolean isEnabled() {
        return ((ConfigMessage5) this.instance).hasSizeBytes();
    }

    /**
     * The item builder is built first and its resulting message is what gets added.
     */
    public final void addItemFromBuilder(RecordItemBuilder itemBuilder) {
        copyOnWrite();
        ((ConfigMessage5) this.instance).addItem((RecordItem) itemBuilder.build());
    }

    public final void setEndTime(long value) {
        copyOnWrite();
        ((ConfigMessage5) this.instance).setSizeBytes(value);
    }

    /**
     * Removes the item at index from the message's item list.
     */
    public final void setKind(int index) {
        copyOnWrite();
        ((ConfigMessage5) this.instance).removeItem(index);
    }

    public final void setName(String name) {
        copyOnWrite();
        ((ConfigMessage5) this.instance).setName(name);
    }

    /**
     * Writes the message's offset.
     */
    public final void setStartTime(long value) {
        copyOnWrite();
        ((ConfigMessage5) this.instance).setOffset(value);
    }
}

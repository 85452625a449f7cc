/*
 * Read-only List view that turns each int of a SourceList into an EnumValue on access, without
 * building a copy; its size follows the source list.
 */
package unnamed;

import java.util.AbstractList;

public final class MappedEnumList extends AbstractList {
    public final SourceList sourceList;
    public final EnumMapper enumMapper;

    public MappedEnumList(SourceList sourceList, EnumMapper enumMapper) {
        this.sourceList = sourceList;
        this.enumMapper = enumMapper;
    }

    @Override
    public final Object get(int index) {
        // sourceList must also be an IntSource or this cast throws ClassCastException. Values
        // fromValue doesn't recognise come back as EnumValue.UNKNOWN.
        int value = ((IntSource)this.sourceList).getInt(index);
        EnumValue enumValue = EnumValue.fromValue(value);
        return enumValue == null ? EnumValue.UNKNOWN : enumValue;
    }

    @Override
    public final int size() {
        return this.sourceList.size();
    }
}

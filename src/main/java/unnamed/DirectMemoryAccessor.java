package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Freezes, merges and copies list fields stored at a field offset when the field holds a plain
 * java.util.List (an ArrayList while mutable, an unmodifiable view once frozen).
 */
public final class DirectMemoryAccessor extends MemoryAccessor {
    public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void zeroField(Object o, long offset) {
        List list = (List) UnsafeAccess.UNSAFE.getObject(o, offset);
        if (list == null || UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        }
        UnsafeAccess.UNSAFE.putObject(o, offset, Collections.unmodifiableList(list));
    }

    @Override
    public final void putObject(long offset, Object obj, Object other) {
        List otherList = (List) UnsafeAccess.UNSAFE.getObject(other, offset);
        int otherSize = otherList == null ? 0 : otherList.size();
        List mine = mutableListAt(obj, offset, otherSize);
        int size = mine.size();
        if (size > 0 && otherSize > 0) {
            mine.addAll(otherList);
        }
        // An empty list here takes the other's list as it is.
        UnsafeAccess.UNSAFE.putObject(obj, offset, size > 0 || otherList == null ? mine : otherList);
    }

    @Override
    public final List getList(Object o, long offset) {
        return mutableListAt(o, offset, 10);
    }

    /** The field's list, replaced first by a mutable copy with room for extra more elements. */
    public static List mutableListAt(Object o, long offset, int extra) {
        List list = (List) UnsafeAccess.UNSAFE.getObject(o, offset);
        if (list == null || list.isEmpty()) {
            ArrayList fresh = new ArrayList(extra);
            UnsafeAccess.UNSAFE.putObject(o, offset, fresh);
            return fresh;
        }
        if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            ArrayList copy = new ArrayList(list.size() + extra);
            copy.addAll(list);
            UnsafeAccess.UNSAFE.putObject(o, offset, copy);
            return copy;
        }
        return list;
    }
}

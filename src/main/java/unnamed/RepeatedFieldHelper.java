/*
 * Reads and writes list fields through Unsafe at a field offset, and uses each list's isMutable
 * flag to decide when the field must be replaced by a copy.
 */
package unnamed;

import java.util.List;

/**
 * Freezes, merges and copies list fields stored at a field offset.
 */
public final class RepeatedFieldHelper extends MemoryAccessor {
    @Override
    public final void zeroField(Object o, long offset) {
        // Only clears the flag, so the same list stays in the field; a null field throws.
        MutableListBase list = (MutableListBase) UnsafeAccess.UNSAFE.getObject(o, offset);
        if (list.isMutable) {
            list.isMutable = false;
        }
    }

    @Override
    public final void putObject(long offset, Object obj, Object other) {
        sun.misc.Unsafe unsafe = UnsafeAccess.UNSAFE;
        @SuppressWarnings("unchecked")
        ProtoList oldVector =
                (ProtoList) unsafe.getObject(obj, offset);
        @SuppressWarnings("unchecked")
        List<Object> newVectorTyped = (ProtoList) unsafe.getObject(other, offset);
        int oldSize = oldVector.size();
        int newSize = newVectorTyped.size();
        // Appends only when both lists have items, copying a frozen target first; 3 and 2 items
        // give a copy with capacity 5.
        if (oldSize > 0 && newSize > 0) {
            if (!((MutableListBase) oldVector).isMutable) {
                oldVector = oldVector.copyWithCapacity(newSize + oldSize);
            }
            oldVector.addAll(newVectorTyped);
        }
        // An empty target is replaced by the other object's own list, which both objects then
        // share.
        List<Object> toPut = oldSize > 0 ? oldVector : newVectorTyped;
        UnsafeAccess.UNSAFE.putObject(obj, offset, toPut);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final List getList(Object o, long offset) {
        ProtoList list = (ProtoList) UnsafeAccess.UNSAFE.getObject(o, offset);

        if (!((MutableListBase) list).isMutable) {
            int size = list.size();
            // A frozen list is replaced by a mutable copy with capacity 10 when empty or double
            // its size otherwise, so 4 items give 8.
            int newSize = size == 0 ? 10 : size * 2;
            list = list.copyWithCapacity(newSize);
            UnsafeAccess.UNSAFE.putObject(o, offset, list);
        }
        return list;
    }
}

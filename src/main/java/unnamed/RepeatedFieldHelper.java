package unnamed;

import java.util.List;

/**
 * Freezes, merges and copies list fields stored at a field offset.
 */
public final class RepeatedFieldHelper extends MemoryAccessor {
    @Override
    public final void zeroField(Object o, long offset) {
        ManagedList<?> list = (ManagedList<?>) MemoryHelper.accessor.getObject(o, offset);
        if (list.mutable) {
            list.mutable = false;
        }
    }

    @Override
    public final void putObject(long offset, Object obj, Object other) {
        MemoryAccessorBase unsafe = MemoryHelper.accessor;
        @SuppressWarnings("unchecked")
        SliceableList<Object> oldVector =
                (SliceableList<Object>) unsafe.getObject(obj, offset);
        @SuppressWarnings("unchecked")
        List<Object> newVectorTyped = (SliceableList<Object>) unsafe.getObject(other, offset);
        int oldSize = oldVector.size();
        int newSize = newVectorTyped.size();
        if (oldSize > 0 && newSize > 0) {
            if (!((ManagedList<?>) oldVector).mutable) {
                oldVector = oldVector.copyWithCapacity(newSize + oldSize);
            }
            oldVector.addAll(newVectorTyped);
        }
        List<Object> toPut = oldSize > 0 ? oldVector : newVectorTyped;
        MemoryHelper.putObject(offset, obj, toPut);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final List getList(Object o, long offset) {
        SliceableList list = (SliceableList) MemoryHelper.accessor.getObject(o, offset);

        if (!((ManagedList<?>) list).mutable) {
            int size = list.size();
            int newSize = size == 0 ? 10 : size * 2;
            list = list.copyWithCapacity(newSize);
            MemoryHelper.putObject(offset, o, list);
        }
        return list;
    }
}

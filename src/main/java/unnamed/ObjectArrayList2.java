/*
 * A growable array-backed list of objects with a mutability flag. Elements occupy array[0, size).
 * Each of the four mutators calls ensureMutable first and then increments modCount. When the array
 * is full, the new capacity comes from ConcatHelpers.scaledMax. EMPTY is a shared list created
 * immutable, and copyWithCapacity always returns a mutable copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList2 extends MutableListBase implements RandomAccess, ProtoList {
    public static final ObjectArrayList2 EMPTY;
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public Object[] array;
    public int size;

    /**
     * Uses the given array as is. size must not exceed array.length, and slots from size onward
     * count as free.
     */
    public ObjectArrayList2(Object[] array, int size, boolean isMutable) {
        this.isMutable = isMutable;
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        this.ensureMutable();
        // Valid insert positions are 0 through size inclusive, so index == size appends. Any other
        // index falls through to reportIndexError.
        if (index >= 0) {
            int size = this.size;
            if (index <= size) {
                Object[] array = this.array;
                // If there is room, array[index, size) shifts right by one in place. If the array
                // is full, the elements are copied into the larger array in two parts on either
                // side of index, which leaves that slot open.
                if (size < array.length) {
                    System.arraycopy(array, index, array, index + 1, size - index);
                } else {
                    Object[] grown = new Object[ConcatHelpers.scaledMax(array.length, 3, 2, 1, 10)];
                    System.arraycopy(this.array, 0, grown, 0, index);
                    System.arraycopy(this.array, index, grown, index + 1, this.size - index);
                    this.array = grown;
                }

                this.array[index] = element;
                ++this.size;
                ++this.modCount;
                return;
            }
        }

        ErrorReporter3.reportIndexError(this.size, ConcatHelpers.buildIntString(index, "Index:", ", Size:"));
    }

    /**
     * Accepts 0 <= index < size. For example, with size 3, index 3 is reported even if the array
     * has room there.
     */
    public final void checkIndex(int index) {
        if (index >= 0 && index < this.size) {
            return;
        }

        ErrorReporter3.reportIndexError(this.size, ConcatHelpers.buildIntString(index, "Index:", ", Size:"));
    }

    @Override
    public final Object get(int index) {
        this.checkIndex(index);
        return this.array[index];
    }

    @Override
    public final ProtoList copyWithCapacity(int capacity) {
        // A capacity below size goes to ErrorReporter.fail. Capacity 0, which can only pass when
        // size is 0, reuses EMPTY_ARRAY instead of allocating.
        if (capacity >= this.size) {
            Object[] copy;
            if (capacity == 0) {
                copy = EMPTY_ARRAY;
            } else {
                copy = Arrays.copyOf(this.array, capacity);
            }

            return new ObjectArrayList2(copy, this.size, true);
        } else {
            ErrorReporter.fail();
            return null;
        }
    }

    @Override
    public final Object remove(int index) {
        this.ensureMutable();
        this.checkIndex(index);
        Object[] array = this.array;
        Object removed = array[index];
        int size = this.size;
        // No shift is needed when the last element is removed.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }

        --this.size;
        ++this.modCount;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        this.ensureMutable();
        this.checkIndex(index);
        Object[] array = this.array;
        Object previous = array[index];
        array[index] = element;
        ++this.modCount;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object element) {
        this.ensureMutable();
        int size = this.size;
        Object[] array = this.array;
        // A zero-length array, such as one from a capacity-0 copy, is full at once and grows on
        // the first add.
        if (size == array.length) {
            int capacity = ConcatHelpers.scaledMax(array.length, 3, 2, 1, 10);
            this.array = Arrays.copyOf(this.array, capacity);
        }

        this.array[this.size++] = element;
        ++this.modCount;
        return true;
    }

    static {
        // Built with isMutable false, so each mutator's ensureMutable call comes before any change
        // to the shared zero-length array.
        EMPTY = new ObjectArrayList2(EMPTY_ARRAY, 0, false);
    }
}

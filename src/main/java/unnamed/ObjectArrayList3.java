/*
 * Array-backed list of objects in which size counts the used slots at the front of array. Every
 * mutator calls ensureMutable first and bumps modCount. Both add methods grow the array through
 * ConcatHelpers.scaledMax when it is full. Index errors go to ErrorReporter5.throwOutOfRange with
 * an "Index:…, Size:…" message.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList3 extends MutableListBase implements RandomAccess, ProtoList {

    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Shared instance built with isMutable false over the shared zero-length array.
     */
    public static final ObjectArrayList3 EMPTY_LIST = new ObjectArrayList3(EMPTY_ARRAY, 0, false);

    public Object[] array;
    public int size;

    public ObjectArrayList3(Object[] elements, int length, boolean isMutable) {
        super(isMutable);
        this.array = elements;
        this.size = length;
    }

    @Override
    public final void add(int index, Object element) {
        ensureMutable();

        // index == size is allowed here and appends; checkIndex, which get, set and remove use,
        // rejects it.
        if (index < 0 || index > size) {
            ErrorReporter5.throwOutOfRange(
                    ConcatHelpers.concatIntPair(index, size, "Index:", ", Size:")
            );
            return;
        }

        int newIndex = index + 1;

        if (size < array.length) {
            // There is spare room, so slots index..size-1 shift one place right in place;
            // arraycopy handles the overlap. With size 3 and index 1, slots 1 and 2 move to 2 and
            // 3.
            System.arraycopy(array, index, array, newIndex, size - index);
        } else {
            // Grow by half plus one.
            int newCapacity = ConcatHelpers.scaledMax(array.length, 3, 2, 1, 10);
            Object[] newArray = new Object[newCapacity];

            // The front is copied unchanged and the tail one slot to the right, which leaves
            // newArray[index] free for the element.
            System.arraycopy(array, 0, newArray, 0, index);
            System.arraycopy(array, index, newArray, newIndex, size - index);

            this.array = newArray;
        }

        array[index] = element;
        size++;
        modCount++;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= size) {
            ErrorReporter5.throwOutOfRange(
                    ConcatHelpers.concatIntPair(index, size, "Index:", ", Size:")
            );
        }
    }

    @Override
    public final ProtoList copyWithCapacity(int capacity) {
        // The capacity must hold every current element, so 0 is possible only for an empty list
        // and then reuses EMPTY_ARRAY. Arrays.copyOf pads with nulls or drops unused slots; for
        // example, size 2, length 10 and capacity 4 copies four slots.
        if (capacity >= size) {
            Object[] newArray = capacity == 0 ? EMPTY_ARRAY : Arrays.copyOf(array, capacity);

            // The copy is always mutable, even when it is taken from EMPTY_LIST.
            return new ObjectArrayList3(newArray, size, true);
        }

        ErrorReporter.throwInvalid();
        return null;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);

        Object previous = array[index];
        int endExclusive = size - 1;

        if (index < endExclusive) {
            // Slides the elements after index one slot left; removing the last element needs no
            // copy. With size 4 and index 1, slots 2 and 3 move to 1 and 2.
            System.arraycopy(array, index + 1, array, index, endExclusive - index);
        }

        size--;
        modCount++;

        return previous;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureMutable();
        checkIndex(index);

        Object previous = array[index];
        array[index] = element;

        // set counts as a modification here too.
        modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final boolean add(Object element) {
        ensureMutable();

        if (size == array.length) {
            int newCapacity = ConcatHelpers.scaledMax(array.length, 3, 2, 1, 10);
            array = Arrays.copyOf(array, newCapacity);
        }

        array[size++] = element;
        modCount++;

        return true;
    }
}

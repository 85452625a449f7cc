/*
 * A growable list of primitive doubles behind the generic boxed list API. Slots 0 to size-1 of
 * data hold the elements, and any slots past size are spare capacity. Object-taking methods unbox
 * to double and results come back boxed. Mutators call ensureMutable before changing anything.
 * Single-element growth goes to half again plus one; bulk adds grow to the exact size needed.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class DoubleArrayList extends MutableListBase implements FlowMarker, RandomAccess, UnboxedList {

    public double[] data;
    public int size;

    /**
     * Shared zero-length list built with isMutable false, so any mutator on it stops at
     * ensureMutable.
     */
    public static final DoubleArrayList EMPTY = new DoubleArrayList(new double[0], 0, false);

    public DoubleArrayList(double[] data, int size, boolean isMutable) {
        super(isMutable);
        this.data = data;
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any other list type falls back to the superclass's element-by-element equality.
        if (!(o instanceof DoubleArrayList)) {
            return super.equals(o);
        }
        DoubleArrayList other = (DoubleArrayList) o;
        if (size != other.size) {
            return false;
        }
        final double[] arr = other.data;
        for (int i = 0; i < size; i++) {
            // Compares bit patterns rather than using ==, so NaN equals NaN while 0.0 and -0.0
            // differ.
            if (Double.doubleToLongBits(data[i]) != Double.doubleToLongBits(arr[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = 0; i < size; i++) {
            long bits = Double.doubleToLongBits(data[i]);
            // Hashes the same bit patterns equals compares, folded as 31*result. Equal lists
            // therefore always hash alike.
            result = (31 * result) + Charsets.hashLong(bits);
        }
        return result;
    }

    @Override
    public SliceableList copyWithCapacity(int capacity) {
        // A capacity below size is rejected. Otherwise the copy is mutable and zero-padded up to
        // the requested capacity.
        if (capacity < size) {
            DebugLog.throwIllegalArgument();
            return null;
        }
        return new DoubleArrayList(
                Arrays.copyOf(data, capacity),
                size,
                true);
    }


    public void addDouble(double value) {
        ensureMutable();
        if (size == data.length) {

            // For example, size 10 grows to 16 and size 0 grows to 1, so even a zero-length array
            // can take an element.
            final int newLength = (size * 3) / 2 + 1;
            final double[] newData = new double[newLength];


            System.arraycopy(data, 0, newData, 0, size);
            data = newData;
        }

        data[size++] = value;
    }

    @Override
    public boolean contains(Object element) {
        return indexOf(element) != -1;
    }



    @Override
    public boolean addAll(Collection collection) {
        ensureMutable();

        Charset charset = Charsets.UTF_8;
        // getClass() throws NullPointerException for a null collection before anything is changed.
        collection.getClass();

        if (!(collection instanceof DoubleArrayList)) {
            return super.addAll(collection);
        }

        DoubleArrayList list = (DoubleArrayList) collection;
        if (list.size == 0) {
            return false;
        }

        // Stops before size + list.size would overflow int.
        if (Integer.MAX_VALUE - size < list.size) {

            throw new OutOfMemoryError();
        }

        int newSize = size + list.size;
        if (newSize > data.length) {
            // Bulk growth is exact, leaving no spare capacity.
            data = Arrays.copyOf(data, newSize);
        }

        System.arraycopy(list.data, 0, data, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return data[index];
    }

    @Override
    public int indexOf(Object element) {
        if (!(element instanceof Double)) {
            return -1;
        }

        final double value = (Double) element;
        final int n = size;
        for (int i = 0; i < n; i++) {
            // Uses ==, so a NaN is never found and 0.0 matches -0.0. This differs from equals.
            if (data[i] == value) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object set(int index, Object element) {
        // Unboxing comes first, so a non-Double or null argument throws before the mutability and
        // index checks run.
        double value = (Double) element;
        ensureMutable();
        checkIndex(index);
        double previousValue = data[index];
        data[index] = value;
        return previousValue;
    }

    @Override
    public void add(int index, Object element) {
        double value = (Double) element;
        ensureMutable();
        // index may equal size, which appends at the end.
        if (index >= 0 && index <= size) {
            if (size < data.length) {

                // With room to spare, the tail shifts right by one in place to open a gap at
                // index.
                System.arraycopy(data, index, data, index + 1, size - index);
            } else {

                final int newLength = (size * 3) / 2 + 1;
                final double[] newData = new double[newLength];

                // Growth copies the head and the tail into the new array around the gap, so the
                // tail moves only once.
                System.arraycopy(data, 0, newData, 0, index);
                System.arraycopy(data, index, newData, index + 1, size - index);
                data = newData;
            }

            data[index] = value;
            size++;
            modCount++;
            return;
        }
        StringBuilder builder = ConcatHelpers.buildIntString(index, "Index:", ", Size:");
        ErrorReporter3.reportIndexError(size, builder);
    }

    @Override
    public Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        double value = data[index];

        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(data, index + 1, data, index, size - index - 1);
        }

        size--;
        modCount++;
        return value;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean add(Object element) {
        addDouble((Double) element);
        return true;
    }

    public void checkIndex(int index) {
        if (index >= 0 && index < size) {
            return;
        }
        StringBuilder builder = ConcatHelpers.buildIntString(index, "Index:", ", Size:");
        ErrorReporter3.reportIndexError(size, builder);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex >= fromIndex) {
            // Slides the tail down over the removed range. For example, with size 6, from 1 and to
            // 3, three elements move from index 3 to index 1 and size becomes 4.
            System.arraycopy(data, toIndex, data, fromIndex, size - toIndex);
            size -= (toIndex - fromIndex);
            modCount++;
            return;
        }
        ErrorThrower.throwIndexOutOfBounds("toIndex < fromIndex");
    }
}

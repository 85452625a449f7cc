/*
 * Growable primitive int array exposed as a random-access List of boxed Integer values, where get,
 * add and remove box or unbox through getAt and removeAt. Mutating methods call ensureMutable
 * first and bump modCount after the change.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.RandomAccess;

public class IntList extends MutableListBase implements RandomAccess {

    public int[] values = new int[10];
    public int size;

    public int getAt(int index) {
        Objects.checkIndex(index, size);
        return values[index];
    }

    public void removeAt(int index) {
        ensureMutable();
        Objects.checkIndex(index, size);
        // Shifts the tail left by one: with size 5 and index 1, the three elements at 2..4 move to
        // 1..3.
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        size--;
        modCount++;
    }

    @Override
    public Object get(int index) {
        return getAt(index);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void add(int index, Object element) {
        ensureMutable();
        // The bound is size + 1, so index == size appends at the end.
        Objects.checkIndex(index, size + 1);
        if (size == values.length) {
            // Grows to size*2+1, so a full array of 10 becomes 21 slots.
            values = Arrays.copyOf(values, size * 2 + 1);
        }
        System.arraycopy(values, index, values, index + 1, size - index);
        // A non-Integer element throws ClassCastException, and a null element throws
        // NullPointerException on unboxing.
        values[index] = (Integer) element;
        size++;
        modCount++;
    }

    @Override
    public Object remove(int index) {
        int value = getAt(index);
        removeAt(index);
        return value;
    }
}

/*
 * A fixed-size list over a given array whose first length slots are the elements. The array is
 * kept as given and returned by backingArray.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectList extends ProductList {
    /**
     * A single shared empty instance backed by a zero-length array.
     */
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableObjectList(int i, Object[] objArr) {
        this.elements = objArr;
        this.length = i;
    }

    @Override
    public final int copyTo(Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i = this.length;
        // Copies the first length elements to the start of the destination and returns that count;
        // a shorter destination throws.
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int arrayEnd() {
        return this.length;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against length rather than the array size, and a null slot is
        // rejected by requireNonNull.
        MiscUtils.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }
}

/*
 * An immutable list over an Object array in which only the first length slots belong to the list.
 * get checks the index against length and rejects a null slot, while internalArray,
 * internalArrayStart and internalArrayEnd expose the raw range 0..length so that copyInto can
 * bulk-copy it. EMPTY is a shared instance with a zero-length array.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectList2 extends BaseImmutableList {
    public static final ImmutableObjectList2 EMPTY;
    public final transient Object[] elements;
    public final transient int length;

    @Override // java.util.List
    public final Object get(int i) {
        UiUtils.checkIndex(i, this.length);
        Object obj = this.elements[i];
        // A null stored inside the valid range throws here rather than being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override // java.util.List
    public final int size() {
        return this.length;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override
    public final int copyInto(Object[] destination) {
        Object[] source = this.elements;
        int i = this.length;
        // Copies exactly length elements to the front of destination and returns that count, so
        // destination needs at least length slots.
        System.arraycopy(source, 0, destination, 0, i);
        return i;
    }

    static {
        ImmutableObjectList2 empty = new ImmutableObjectList2(0, new Object[0]);
        EMPTY = empty;
    }

    public ImmutableObjectList2(int length, Object[] elements) {
        super(0);
        this.elements = elements;
        this.length = length;
    }
}

package unnamed;

import java.util.Objects;

/**
 * An immutable list backed by an array and a length.
 */
public final class ArrayImmutableList extends ImmutableList {

    public final transient Object[] elements;

    public final transient int length;

    /**
     * Creates an {@code ArrayImmutableList} instance containing the given elements.
     *
     * @param length the number of elements to contain
     * @param elements the elements that the list should contain
     */
    public ArrayImmutableList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    // Copies the elements into the given array and returns their count.
    @Override
    public final int copyIntoArray(Object[] dst) {
        System.arraycopy(elements, 0, dst, 0, length);
        return length;
    }

    // Backing array.
    @Override
    public final Object[] internalArray() {
        return elements;
    }

    // End index within the backing array.
    @Override
    public final int internalArrayEnd() {
        return length;
    }

    // Start index within the backing array.
    @Override
    public final int internalArrayOffset() {
        return 0;
    }

    @Override
    public final Object get(int index) {
        WallpaperColorUtils.requireValidIndex(index, length);
        Object e = elements[index];
        Objects.requireNonNull(e);
        return e;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final int size() {
        return length;
    }

    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);
}

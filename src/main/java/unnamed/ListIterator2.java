package unnamed;

import java.util.NoSuchElementException;

/**
 * Read-only iterator over the elements of an array, in index order.
 */
public final class ListIterator2 extends ReadOnlyIterator {
    public final Object[] array;
    public int position;

    public ListIterator2(Object[] array) {
        this.array = array;
        this.position = 0;
    }

    public final boolean hasNext() {
        return this.position < this.array.length;
    }

    public final Object nextElement() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.array[this.position++];
    }
}

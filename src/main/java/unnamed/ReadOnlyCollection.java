package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Collection that rejects every mutation. It serializes only through SerializedForm, built from a
 * copy of its elements.
 */
public abstract class ReadOnlyCollection extends AbstractCollection
        implements Serializable {

    /**
     * Reading this class's own stream form always fails; instances come back only through
     * SerializedForm.
     */
    private void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }

    public Object writeReplace() {
        return new SerializedForm(toArray(EMPTY_ARRAY));
    }

    public static final Object[] EMPTY_ARRAY = new Object[0];

    public abstract ImmutableList builder();

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] dst) {
        // Throws NullPointerException for a null array before any other work.
        dst.getClass();
        int size = size();
        // When dst is too small, a backing array is copied by range with dst's runtime type.
        // Otherwise a new array of exactly size elements is made.
        if (dst.length < size) {
            Object[] theArray = internalArray();
            if (theArray != null) { // array case
                return Arrays.copyOfRange(theArray, internalArrayOffset(), internalArrayEnd(), dst.getClass());
            }
            if (dst.length != 0) {
                // Allocate a new array of the same type to avoid potential class cast exceptions.
                dst = Arrays.copyOf(dst, 0);
            }
            dst = Arrays.copyOf(dst, size);
        } else if (dst.length > size) {
            dst[size] = null;
        }
        copyIntoArray(dst);
        return dst;
    }

    /**
     * Returns the backing array of this collection, or null if it has none.
     *
     * <p>The default implementation returns {@code null}.
     */
    public Object[] internalArray() {
        return null;
    }

    /**
     * Returns the offset of the first element in {@link #internalArray}.
     *
     * <p>The default implementation throws {@code UnsupportedOperationException}.
     */
    public int internalArrayOffset() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the offset one past the last element in {@link #internalArray}.
     *
     * <p>The default implementation throws {@code UnsupportedOperationException}.
     */
    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator iterator() {
        return internalIterator();
    }

    /**
     * Fills dst from index 0 and returns the count written. dst must hold at least size()
     * elements.
     */
    public int copyIntoArray(Object[] dst) {
        Iterator iterator = internalIterator();
        int i = 0;
        while (iterator.hasNext()) {
            dst[i++] = iterator.next();
        }
        return i;
    }

    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection newElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection oldElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean contains(Object o);

    public abstract boolean isPartialView();

    /** Returns an iterator across elements of the collection. */
    public abstract Iterator internalIterator();
}

/*
 * Read-only collection base in which every mutator throws UnsupportedOperationException and
 * iteration uses the subclass's unmodifiable iterator. Array copies either slice a backing array
 * exposed by internalArray or copy element by element. Serialization writes an ArrayHolder of the
 * elements, and direct deserialization is refused.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {

    public static final Object[] EMPTY_ARRAY;

    /**
     * Rejects direct deserialization. Instances are meant to come back through the form that
     * writeReplace produces.
     */
    private void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }

    public abstract ImmutableList asImmutableList();

    @Override
    public abstract boolean contains(Object obj);

    public abstract boolean isPartialView();

    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes the elements from offset onward and returns the index just past the last one written.
     * dst must have room for all of them.
     */
    public int copyInto(Object[] dst, int offset) {
        Iterator iterator = unmodifiableIterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            dst[offset] = next;
            offset++;
        }
        return offset;
    }

    /**
     * Null means there is no backing array, so toArray falls back to copyInto. A subclass that
     * returns an array must also override the start and end methods, which throw by default.
     */
    public Object[] internalArray() {
        return null;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    public abstract UnmodifiableIterator unmodifiableIterator();

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray(Object[] other) {
        other.getClass(); // null check
        int size = size();
        // When the array is too small, the backing array is sliced if there is one. Otherwise a
        // new array of the same component type with exactly size slots is allocated, and copying
        // to length 0 first keeps only that type.
        if (other.length < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                return Arrays.copyOfRange(internal, internalArrayStart(), internalArrayEnd(), other.getClass());
            }
            if (other.length != 0) {
                other = Arrays.copyOf(other, 0);
            }
            other = Arrays.copyOf(other, size);
        } else if (other.length > size) {
            // Following the Collection.toArray contract, an oversized array gets null in the slot
            // right after the last element.
            other[size] = null;
        }
        copyInto(other, 0);
        return other;
    }

    public Object writeReplace() {
        return new ArrayHolder(toArray(EMPTY_ARRAY));
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    static {
        Object[] objArr = new Object[0];
        EMPTY_ARRAY = objArr;
    }
}

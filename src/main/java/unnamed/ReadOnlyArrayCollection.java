/*
 * Wraps an array as a fixed-size Collection. Lookups scan the array linearly, every mutator throws
 * UnsupportedOperationException, and toArray may hand out the backing array itself when
 * exposeInternal is set.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyArrayCollection<E> implements Collection<E>, pa3 {
    public final E[] elements;
    // When set, toArray() may hand out the backing array itself
    public final boolean exposeInternal;

    @Override
    public final boolean contains(Object o) {
        // Linear scan that matches null by identity and everything else with equals, called on the
        // argument.
        E[] elements = this.elements;
        int index = -1;
        if (o == null) {
            for (int i = 0; i < elements.length; i++) {
                if (elements[i] == null) {
                    index = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < elements.length; i++) {
                if (o.equals(elements[i])) {
                    index = i;
                    break;
                }
            }
        }
        return index >= 0;
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        // An empty argument is contained trivially; otherwise each element is checked with
        // contains, so the cost is the product of both sizes.
        if (collection.isEmpty()) {
            return true;
        }
        for (Object o : collection) {
            if (!contains(o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.elements.length == 0;
    }

    @Override
    public final Iterator<E> iterator() {
        return new w1(this.elements);
    }

    @Override
    public final int size() {
        return this.elements.length;
    }

    @Override
    public final Object[] toArray() {
        boolean asArrayTypeCompatible = this.exposeInternal;
        E[] array = this.elements;
        // The backing array is returned only when its runtime type is exactly Object[], so callers
        // cannot get a subtype array that would reject stores.
        if (asArrayTypeCompatible && array.getClass().equals(Object[].class)) {
            return array;
        }
        // Any other case copies into a new Object[] of the same length.
        Object[] copyOf = Arrays.copyOf(array, array.length, Object[].class);
        copyOf.getClass();
        return copyOf;
    }

    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection<? extends Object> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection<? extends Object> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final <T> T[] toArray(T[] tArr) {
        // getClass on a null argument throws NullPointerException before any copying begins.
        tArr.getClass();
        return (T[]) CollectionUtils.toArrayOf(this, tArr);
    }

    /**
     * The array is stored as given, so later writes to it through another reference show up in
     * this collection.
     */
    public ReadOnlyArrayCollection(E[] elements, boolean exposeInternal) {
        this.elements = elements;
        this.exposeInternal = exposeInternal;
    }
}

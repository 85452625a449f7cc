/*
 * Set of exactly one element: size is 1, and membership, hash code and text all come straight from
 * the stored element.
 */
package unnamed;

import java.util.Iterator;

public final class SingleElementSet extends sr6 {
    public final transient Object element;

    public SingleElementSet(Object element) {
        super(1);
        this.element = element;
    }

    @Override
    public final int a(Object[] array) {
        // Needs an array of length at least 1; the element goes into slot 0 and the count written
        // is returned.
        array[0] = this.element;
        return 1;
    }

    @Override
    public final boolean contains(Object object) {
        // The element must be non-null, since contains, hashCode and toString call methods on it
        // directly.
        return this.element.equals(object);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingleValueIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        // For an element whose text is a, this yields [a].
        return ConcatHelpers.concatThreeStrings("[", this.element.toString(), "]");
    }
}

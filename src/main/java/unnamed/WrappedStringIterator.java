/*
 * Adapts an iterator of strings into one that yields ScriptString wrappers, and passes hasNext
 * straight to the inner iterator.
 */
package unnamed;

import java.util.Iterator;

public final class WrappedStringIterator implements Iterator {
    public final Iterator inner;

    public WrappedStringIterator(Iterator inner) {
        this.inner = inner;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.inner.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // Each call creates a new wrapper; an element that is not a String throws
        // ClassCastException.
        return new ScriptString((String) this.inner.next());
    }
}

package unnamed;

/**
 * next delegates to nextElement, and remove always throws UnsupportedOperationException.
 */
public abstract class ReadOnlyIterator implements java.util.Iterator {
    /** The next element; next() hands it out. */
    public abstract Object nextElement();

    @Override
    public final Object next() {
        return this.nextElement();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

package unnamed;

/**
 * next delegates to nextElement, and remove always throws UnsupportedOperationException.
 */
public abstract class ReadOnlyIterator implements ValueIterator {
    @Override
    public final Object next() {
        return this.nextElement();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

package unnamed;

/**
 * Iterator that yields its one value once. After that, hasNext is false, and next calls
 * ErrorReporter.reportExhausted and returns null.
 */
public final class SingleElementIterator extends BaseIterator {
    public boolean consumed;
    public final Object value;

    public SingleElementIterator(Object value) {
        super(0);
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        }
        ErrorReporter.reportExhausted();
        return null;
    }
}

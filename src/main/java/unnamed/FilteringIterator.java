/*
 * Walks the owner's source iterable lazily and yields only elements for which the owner's
 * predicate returns true. hasNext and next both pull ahead through advance, which caches the
 * matching element until next hands it out. remove is refused because the view is read-only.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterator implements Iterator, MappedMarker {
    public Object nextValue;
    public final FilteringSequence owner;
    public final Iterator source;
    /**
     * -1 means no lookahead has been done yet, 1 means nextValue holds a matching element, and 0
     * means the source is exhausted.
     */
    public int state = -1;

    public FilteringIterator(FilteringSequence owner) {
        this.owner = owner;
        this.source = ((Iterable) ((IterableHolder) owner.sequence).source).iterator();
    }

    public final void advance() {
        while (true) {
            Iterator it = this.source;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((Boolean) this.owner.predicate.invoke(next)).booleanValue()) {
                this.nextValue = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            advance();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            advance();
        }
        if (this.state == 0) {
            ExceptionFactory.throwNoSuchElement();
            return null;
        }
        Object obj = this.nextValue;
        // The handed-out element is cleared and the state reset to -1, so the following call scans
        // the source again from where it stopped.
        this.nextValue = null;
        this.state = -1;
        return obj;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

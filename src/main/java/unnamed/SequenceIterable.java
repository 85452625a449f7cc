/*
 * Adapts an IterationSource to Iterable: each iterator() call wraps the same source in a new
 * IterationSourceIterator.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, ReadOnlyMarker {
    public final IterationSource source;

    public SequenceIterable(IterationSource source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new IterationSourceIterator(this.source);
    }
}

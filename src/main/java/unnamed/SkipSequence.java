package unnamed;

import java.util.Iterator;

/** The elements of source after its first count (WrappedIterator kind 2 skips them). */
public final class SkipSequence implements Iterable {
    public final Iterable source;
    public final int count;

    public SkipSequence(Iterable source, int count) {
        this.source = source;
        this.count = count;
    }

    @Override
    public Iterator iterator() {
        return new WrappedIterator(this);
    }
}

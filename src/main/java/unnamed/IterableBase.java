package unnamed;

import java.util.Iterator;

/**
 * Gives each ByteSequence subclass an iterator that IndexedIterator builds over the sequence.
 */
public abstract class IterableBase extends ByteSequence {
    private static final long serialVersionUID = 1L;

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this);
    }
}

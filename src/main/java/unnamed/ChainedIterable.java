/*
 * Abstract byte sequence that always iterates through an IndexedIterator over itself.
 */
package unnamed;

import java.util.Iterator;

public abstract class ChainedIterable extends ByteSequence {
    private static final long serialVersionUID = 1;

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this);
    }
}

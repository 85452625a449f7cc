/*
 * Gives every subclass an iterator, an IndexedIterator built over the list itself.
 */
package unnamed;

import java.util.Iterator;

public abstract class AbstractIterableList extends ByteSequence {
    private static final long serialVersionUID = 1L;

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this);
    }
}

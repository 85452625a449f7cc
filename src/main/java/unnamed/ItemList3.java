/*
 * Makes any ByteSequence subclass iterable by returning an IndexedIterator over this sequence.
 */
package unnamed;

import java.util.Iterator;

public abstract class ItemList3 extends ByteSequence {

    private static final long serialVersionUID = 1L;

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this);
    }
}

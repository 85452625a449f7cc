/*
 * Abstract ByteSequence leaf whose count is always zero and which is always terminal; it iterates
 * through an IndexedIterator over itself and leaves range matching to subclasses.
 */
package unnamed;

import java.util.Iterator;

public abstract class AbstractTreeNode extends ByteSequence {
    private static final long serialVersionUID = 1L;

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this);
    }

    @Override
    public final int getCount() {
        return 0;
    }

    public abstract boolean matchesRange(AbstractTreeNode node, int offset, int count);

    @Override
    public final boolean isTerminal() {
        return true;
    }

}

package unnamed;

import java.util.AbstractList;
import java.util.Iterator;

/**
 * Base of the read-only lists here: subclasses give getSize() and get(int); iteration goes
 * through WrappedIterator kind 0, which refuses remove. kind is the subclass's own tag.
 */
public abstract class AbstractItemList extends AbstractList<Object> {
    public final int kind;

    public AbstractItemList(int kind) {
        this.kind = kind;
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public Iterator<Object> iterator() {
        return new WrappedIterator(0, this);
    }
}

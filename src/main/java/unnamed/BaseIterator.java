package unnamed;

import java.util.Iterator;

/**
 * Iterator over an immutable source: remove is not supported.
 */
public abstract class BaseIterator implements Iterator {
    /**
     * Which kind of iterator this is; it changes nothing here.
     */
    public final int kind;

    public BaseIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

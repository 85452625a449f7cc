/*
 * A read-only list iterator over indexes 0 to size, where subclasses supply get(index) and the
 * cursor sits between elements.
 */
package unnamed;

import java.util.ListIterator;

public abstract class IndexedListIterator extends BaseIterator implements ListIterator {
    public final int size;
    public int position;

    public abstract Object get(int index);

    public IndexedListIterator(int size, int position) {
        super(1);
        LauncherUtils.checkPositionBounds(position, size);
        this.size = size;
        this.position = position;
    }

    public final boolean hasNext() {
        return this.position < this.size;
    }

    public final boolean hasPrevious() {
        return this.position > 0;
    }

    /**
     * The element at the cursor is read, then the cursor advances. For example, with size 3 and
     * position 2 this returns get(2) and leaves position 3, so hasNext becomes false.
     */
    public final Object next() {
        if (hasNext()) {
            return get(this.position++);
        }
        ExceptionFactory.throwNoSuchElement();
        return null;
    }

    public final int nextIndex() {
        return this.position;
    }

    /**
     * The cursor steps back before the read, so next and previous return the same element in turn.
     */
    public final Object previous() {
        if (hasPrevious()) {
            int index = this.position - 1;
            this.position = index;
            return get(index);
        }
        ExceptionFactory.throwNoSuchElement();
        return null;
    }

    public final int previousIndex() {
        return this.position - 1;
    }

    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}

/*
 * Gives read-only, two-way list iteration over a fixed number of slots. Subclasses supply each
 * element through get(index), and this class only moves a cursor between 0 and size. next reads at
 * the cursor and then advances, while previous steps back and then reads, so calling next and then
 * previous returns the same element twice.
 */
package unnamed;

import java.util.ListIterator;

public abstract class AbstractIndexedIterator extends BaseIterator implements ListIterator {
    public final int size;
    public int position;

    public abstract Object get(int index);

    public AbstractIndexedIterator(int size, int position) {
        super(0);
        // The start position is checked against size before any field is assigned.
        WallpaperColorUtils.requirePositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Object element = get(this.position);
            this.position += 1;
            return element;
        }
        // Past the end, ErrorReporter.fail() is called, and null is returned only if that call
        // returns.
        ErrorReporter.fail();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            this.position -= 1;
            return get(this.position);
        }
        // Before the first element, fail() is called in the same way.
        ErrorReporter.fail();
        return null;
    }

    @Override
    public final int previousIndex() {
        // At position 0 this gives -1.
        return this.position - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }
}

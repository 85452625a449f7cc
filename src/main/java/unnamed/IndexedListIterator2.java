/*
 * Read-only ListIterator over an IndexedList, starting at a given index. The size is read once at
 * construction, so changes to the list's length afterwards are not seen. The cursor sits between
 * elements: next returns the element at the cursor and moves right, and previous moves left and
 * returns the element there. add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator2 extends BaseIterator implements ListIterator {
    public final int size;
    public int cursor;
    public final IndexedList list;

    public IndexedListIterator2(IndexedList list, int index) {
        super(4);
        int size = list.size();
        // The starting index is checked against the size before any field is set.
        Checks.checkPositionIndex(index, size);
        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object getElement(int i) {
        return this.list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.cursor;
            // Example: with size 2 and cursor 0, next returns element 0 and leaves the cursor at
            // 1; a third call fails hasNext.
            this.cursor = i + 1;
            return getElement(i);
        }
        // The return below runs only if this call does not throw.
        ExceptionFactory.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            // Example: with cursor 2, previous moves it to 1 and returns element 1.
            int i = this.cursor - 1;
            this.cursor = i;
            return getElement(i);
        }
        ExceptionFactory.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}

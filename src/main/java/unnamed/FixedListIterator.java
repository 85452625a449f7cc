/*
 * A read-only ListIterator over a ProductList that moves an int cursor between 0 and a size fixed
 * at construction. next reads the element at the cursor and then moves forward. previous moves
 * back first and then reads. add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class FixedListIterator extends BaseIterator implements ListIterator, ResponseLogger {

    /**
     * The size is taken once, so elements added to the list later are outside the range this
     * iterator covers.
     */
    public final int size;

    public int cursor;

    public final ProductList list;

    public final Object getItem(int index) {
        return list.get(index);
    }

    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }

    /**
     * The start index is checked against the list size before it becomes the cursor.
     */
    public FixedListIterator(ProductList list, int index) {
        super(2);
        int size2 = list.size();
        WallpaperStateUtils.checkIndex(index, size2);
        this.size = size2;
        this.cursor = index;
        this.list = list;
    }

    /**
     * With size 3 and cursor 0, next returns item 0 and leaves the cursor at 1. previousIndex is
     * then 0, and previous returns item 0 again.
     */
    @Override
    public final Object next() {
        if (hasNext()) {
            int i = cursor;
            cursor = i + 1;
            return getItem(i);
        }
        ErrorReporter.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            cursor--;
            return getItem(cursor);
        }
        ErrorReporter.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return cursor - 1;
    }
}

/*
 * ListIterator over an IndexedList that only reads; add and set throw
 * UnsupportedOperationException. The size is taken once, at construction, so hasNext and
 * hasPrevious check against that saved size even if the list grows or shrinks later.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator extends BaseListIterator implements ListIterator {
    public final IndexedList list;
    public final int size;
    public int cursor;

    public ReadOnlyListIterator(final IndexedList source, final int index) {
        super(1);
        final int size = source.size();
        // index may equal size, which places the cursor after the last element. Example: with size
        // 3 and index 3, hasNext is false and previous returns element 2. Any index outside 0 to
        // size is reported through ExceptionHelper.
        if (index >= 0 && index <= size) {
            this.size = size;
            this.cursor = index;
            this.list = source;
            return;
        }
        ExceptionHelper.throwIndexOutOfBounds(WallpaperColorUtils.buildIndexError(index, "index", size));
        throw null;
    }

    public final Object elementAt(final int index) {
        return this.list.get(index);
    }

    @Override
    public final void add(final Object o) {
        throw new UnsupportedOperationException();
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
        if (this.hasNext()) {
            // Returns the element at cursor and then moves the cursor forward. Past the end,
            // ErrorReporter.fail is called and null is returned if fail itself returns.
            return this.elementAt(this.cursor++);
        }
        ErrorReporter.fail();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            // Moves the cursor back first and then reads, so calling next and then previous
            // returns the same element.
            return this.elementAt(--this.cursor);
        }
        ErrorReporter.fail();
        return null;
    }

    @Override
    public final int previousIndex() {
        // At the start, where cursor is 0, this gives -1.
        return this.cursor - 1;
    }

    @Override
    public final void set(final Object o) {
        throw new UnsupportedOperationException();
    }
}

package unnamed;

import java.util.ListIterator;

/**
 * The list iterator of a ReverseList: steps the forward list's iterator the other way, so next
 * is the forward previous. Writes go to the forward iterator.
 */
public final class ReverseListIterator implements ListIterator {
    public final ReverseList list;
    public final ListIterator forwardIterator;

    public ReverseListIterator(ReverseList list, ListIterator forwardIterator) {
        this.list = list;
        this.forwardIterator = forwardIterator;
    }

    @Override
    public final void add(Object element) {
        // The element goes before the forward cursor; stepping back over it puts it behind this
        // view's cursor, as add must.
        this.forwardIterator.add(element);
        this.forwardIterator.previous();
    }

    @Override
    public final boolean hasNext() {
        return this.forwardIterator.hasPrevious();
    }

    @Override
    public final boolean hasPrevious() {
        return this.forwardIterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.forwardIterator.previous();
    }

    @Override
    public final int nextIndex() {
        return this.list.reverseIndex(this.forwardIterator.nextIndex());
    }

    @Override
    public final Object previous() {
        return this.forwardIterator.next();
    }

    @Override
    public final int previousIndex() {
        return nextIndex() - 1;
    }

    @Override
    public final void remove() {
        this.forwardIterator.remove();
    }

    @Override
    public final void set(Object element) {
        this.forwardIterator.set(element);
    }
}

/*
 * A view of a slice of a parent array-backed list, given by an offset and a length, that reads
 * through to the parent's backing array without copying.
 */
package unnamed;

public final class SubListView extends ArrayBackedList {
    public final transient int length;
    public final ArrayBackedList parent;
    public final transient int offset;

    public SubListView(ArrayBackedList list, int i, int i2) {
        super(1);
        this.parent = list;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final int arrayEnd() {
        // Positions are absolute in the shared array: with parent start 2, offset 3 and length 4,
        // the view spans array indexes 5 up to 9.
        return this.parent.arrayStart() + this.offset + this.length;
    }

    @Override
    public final int arrayStart() {
        return this.parent.arrayStart() + this.offset;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against this view's length, not the parent's, before being shifted
        // by offset.
        com.google.common.base.Preconditions.checkElementIndex(i, this.length);
        return this.parent.get(i + this.offset);
    }

    @Override
    public final Object[] backingArray() {
        return this.parent.backingArray();
    }

    @Override
    public final ArrayBackedList subList(int i, int i2) {
        // The bounds are checked against this view, then shifted by offset and passed to the
        // parent, so the result is built from the parent rather than wrapping this view.
        com.google.common.base.Preconditions.checkPositionIndexes(i, i2, this.length);
        ArrayBackedList list = this.parent;
        int i3 = this.offset;
        return list.subList(i + i3, i2 + i3);
    }

    @Override
    public final int size() {
        return this.length;
    }
}

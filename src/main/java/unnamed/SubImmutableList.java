/*
 * A view of a contiguous slice of another ArrayBackedList that shares its backing array. The slice
 * is an offset and a length relative to the original, and each read is shifted by that offset.
 */
package unnamed;

public final class SubImmutableList extends ArrayBackedList {
    public final ArrayBackedList original;
    public final transient int offset;
    public final transient int length;

    public SubImmutableList(ArrayBackedList arrayBackedList, int i, int i2) {
        super(1);
        this.original = arrayBackedList;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final int arrayEnd() {
        // The bounds are absolute positions in the shared array. For example, an original starting
        // at 2, with offset 3 and length 4, spans 5 to 9.
        return this.original.arrayStart() + this.offset + this.length;
    }

    @Override
    public final int arrayStart() {
        return this.original.arrayStart() + this.offset;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // The index is checked against this slice's length before it is shifted into the original.
        ClampUtils.checkIndex(i, this.length);
        return this.original.get(i + this.offset);
    }

    @Override
    public final Object[] backingArray() {
        return this.original.backingArray();
    }

    @Override // java.util.List
    public final ArrayBackedList subList(int i, int i2) {
        ClampUtils.checkRange(i, i2, this.length);
        int i3 = this.offset;
        // A slice of a slice is taken straight from the original with the offsets combined, so
        // views do not nest. For example, subList(1, 3) of a view at offset 4 becomes
        // original.subList(5, 7).
        return this.original.subList(i + i3, i2 + i3);
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.length;
    }
}

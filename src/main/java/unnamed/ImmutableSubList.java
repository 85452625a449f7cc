/*
 * A view over a range of a parent immutable list, with nothing copied. Index i maps to parent
 * index offset + i, the size is length, and the backing-array bounds are the parent's bounds
 * shifted by offset.
 */
package unnamed;

public final class ImmutableSubList extends BaseImmutableList {
    public final transient int length;
    public final transient int offset;
    public final BaseImmutableList parent;

    public ImmutableSubList(BaseImmutableList parent, int offset, int length) {
        super(0);
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        Logger5.checkElementIndex(index, this.length);
        // The index is checked against length before the offset is added, so reads stay inside the
        // window. With offset 3 and length 4, get(2) reads parent index 5 and get(4) fails.
        return this.parent.get(index + this.offset);
    }

    @Override
    public BaseImmutableList subList(int fromIndex, int toIndex) {
        Logger5.checkFromToIndex(fromIndex, toIndex, this.length);
        int i = this.offset;
        // Nested sublists go straight to the parent, so views never chain. For example,
        // subList(1,3) with offset 3 becomes parent.subList(4,6).
        return this.parent.subList(fromIndex + i, toIndex + i);
    }

    @Override
    public int size() {
        return this.length;
    }

    @Override
    public Object[] backingArray() {
        return this.parent.backingArray();
    }

    @Override
    public int backingStart() {
        return this.parent.backingStart() + this.offset;
    }

    @Override
    public int backingEnd() {
        return this.parent.backingStart() + this.offset + this.length;
    }
}

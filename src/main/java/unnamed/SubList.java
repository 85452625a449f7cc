package unnamed;

/** A view of {@code length} elements of an immutable list, from {@code offset}. */
public final class SubList extends ImmutableList {
    public final transient ImmutableList list;
    public final transient int offset;
    public final transient int length;

    public SubList(ImmutableList list, int offset, int length) {
        this.list = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + length + ")");
        }
        return list.get(index + offset);
    }

    @Override
    public final Object[] internalArray() {
        return list.internalArray();
    }

    @Override
    public final int internalArrayOffset() {
        return list.internalArrayOffset() + offset;
    }

    @Override
    public final int internalArrayEnd() {
        return list.internalArrayOffset() + offset + length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        WallpaperColorUtils.requireRangeIndices(fromIndex, toIndex, length);
        return list.subList(fromIndex + offset, toIndex + offset);
    }
}

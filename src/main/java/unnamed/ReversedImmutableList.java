package unnamed;

/** The elements of an immutable list in reverse order, read through to it. */
public final class ReversedImmutableList extends ImmutableList {
    public final transient ImmutableList forward;

    public ReversedImmutableList(ImmutableList forward) {
        this.forward = forward;
    }

    private int reverseIndex(int index) {
        return size() - 1 - index;
    }

    @Override
    public final boolean contains(Object o) {
        return forward.contains(o);
    }

    @Override
    public final Object get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + size() + ")");
        }
        return forward.get(reverseIndex(index));
    }

    @Override
    public final int indexOf(Object o) {
        int index = forward.lastIndexOf(o);
        return index >= 0 ? reverseIndex(index) : -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        int index = forward.indexOf(o);
        return index >= 0 ? reverseIndex(index) : -1;
    }

    @Override
    public final boolean isPartialView() {
        return forward.isPartialView();
    }

    @Override
    public final ImmutableList reverse() {
        return forward;
    }

    @Override
    public final int size() {
        return forward.size();
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        WallpaperColorUtils.requireRangeIndices(fromIndex, toIndex, size());
        return forward.subList(size() - toIndex, size() - fromIndex).reverse();
    }
}

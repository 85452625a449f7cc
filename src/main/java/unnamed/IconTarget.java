package unnamed;

/** Where a loaded icon goes: a grid view and the position in it. */
public final class IconTarget {
    public final Object gridView;
    public final int position;

    public IconTarget(Object gridView, int position) {
        this.gridView = gridView;
        this.position = position;
    }
}

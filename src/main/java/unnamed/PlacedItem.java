package unnamed;

/**
 * One placement of a layout plan. A grid resize plan (LauncherUtils4) places item id at a
 * row-major cell position with its span; a stack drop (AnimationRunnable) places a stack's item
 * at its column and row offsets.
 */
public final class PlacedItem {
    public final int position;
    public final int width;
    public final int height;
    public final long id;
    public final Object item;
    public final Object column;
    public final Object row;

    public PlacedItem(int position, int width, int height, long id) {
        this.position = position;
        this.width = width;
        this.height = height;
        this.id = id;
        this.item = null;
        this.column = null;
        this.row = null;
    }

    public PlacedItem(Object item, Object column, Object row) {
        this.position = -1;
        this.width = 1;
        this.height = 1;
        this.id = -1L;
        this.item = item;
        this.column = column;
        this.row = row;
    }
}

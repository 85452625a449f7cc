package unnamed;

/** One item of a grid before placement: its cell position, span and id. */
public final class GridItemRecord {
    public final int position;
    public final int width;
    public final int height;
    public final long id;

    public GridItemRecord(int position, int width, int height, long id) {
        this.position = position;
        this.width = width;
        this.height = height;
        this.id = id;
    }
}

package unnamed;

/** A size in cells, and whether (status, fits) it can be placed. */
public final class CellSize {
    public final int width;
    public final int height;
    public int status;
    public boolean fits = true;

    public CellSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

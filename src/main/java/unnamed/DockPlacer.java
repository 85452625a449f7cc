package unnamed;

/** Fits a dock row onto a page of another dock form. */
public final class DockPlacer {
    /**
     * The row's span (at least 1 each way) cropped to a page of rows x cols; status 3 when the
     * page has no cell to hold it.
     */
    public static CellSize computeCropSize(LauncherItemEntity item, int rows, int cols) {
        CellSize size = new CellSize(Math.min(Math.max(1, ((int) item.spanH)), cols), Math.min(Math.max(1, ((int) item.spanV)), rows));
        if (rows < 1 || cols < 1) {
            size.status = 3;
            size.fits = false;
        }
        return size;
    }
}

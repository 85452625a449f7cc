package unnamed;

/** Offered grid cells in turn; returns true to stop the search at this cell. */
public interface CellFilter {
    boolean accept2(GridPoint cell);
}

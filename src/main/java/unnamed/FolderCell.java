package unnamed;

/**
 * One card of a MockDockView page frame: its top-left cell (column, row) and how many columns it
 * spans. Cards are always two rows high.
 */
public final class FolderCell {
    public int column;
    public int row;
    public int span;
}

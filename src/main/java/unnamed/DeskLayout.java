package unnamed;

/** A grid layout for a folder preview: its layout type and its row and column counts. */
public final class DeskLayout {
    public int layoutType;
    public int rowCount;
    public int columnCount;
}

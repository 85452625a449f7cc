package unnamed;

public final class IndexedItem {
    public final LauncherItemEntity item;
    public final int start;
    public final int end;
    /** The item's place in an index order (SizeComparator mode 3 sorts by it). */
    public int index;

    public IndexedItem(LauncherItemEntity homeMetadata, int start, int end) {
        this.item = homeMetadata;
        this.start = start;
        this.end = end;
    }
}

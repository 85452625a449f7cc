package unnamed;

public final class IndexedItem {
    public final LauncherItemEntity item;
    public final int start;
    public final int end;

    public IndexedItem(LauncherItemEntity homeMetadata, int start, int end) {
        this.item = homeMetadata;
        this.start = start;
        this.end = end;
    }
}

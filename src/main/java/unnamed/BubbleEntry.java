package unnamed;

/** A page of a BubblePageController that waits to be bound: its page item and the data it is bound with. */
public final class BubbleEntry {
    public final LauncherItemEntity item;
    public final LauncherItemEntity info;

    public BubbleEntry(LauncherItemEntity item, LauncherItemEntity info) {
        this.item = item;
        this.info = info;
    }
}

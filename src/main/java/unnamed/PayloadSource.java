package unnamed;

/**
 * Where a drag payload (DragPayload.source) comes from: the dragged item's metadata, and extra
 * data when the drag started from a source that keeps it (such an item is tracked in
 * FolderTracker when a folder is made from it).
 */
public final class PayloadSource {
    public final LauncherItemEntity meta;
    public final Object extra;

    public PayloadSource(LauncherItemEntity meta, Object extra) {
        this.meta = meta;
        this.extra = extra;
    }
}

package unnamed;

/**
 * Where a Metro screen was left: the page, its scroll offset, the expanded tile (0 for none), the
 * anchor (a category name on the app list, a tile id on tile pages) and when it was saved.
 * MetroModeHandler restores it when it is less than 30 minutes old.
 */
public final class MetroSnapshot {
    public int page;
    public int scrollOffset;
    public long expandedTileId;
    public String categoryName;
    public long anchorId;
    public long savedAt;
}

package unnamed;

/**
 * One item's move from its container and index to another, read under two sets of names (meta,
 * fromContainer/oldIndex/toContainer/newIndex and item, fromId/fromIndex/toId/toIndex).
 */
public final class ItemMove {
    public final LauncherItemEntity meta;
    public final long fromContainer;
    public final long fromId;
    public final int oldIndex;
    public final int fromIndex;
    public final long toContainer;
    public final int newIndex;

    /** meta and item are the same entity now that both roles share one item class. */
    public ItemMove(LauncherItemEntity item, long toId, int toIndex) {
        this.meta = item;
        this.fromContainer = item.containerId;
        this.fromId = item.containerId;
        this.oldIndex = item.index;
        this.fromIndex = item.index;
        this.toContainer = toId;
        this.newIndex = toIndex;
    }
}

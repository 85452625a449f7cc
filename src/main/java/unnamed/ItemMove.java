package unnamed;

/**
 * One item's move from its container and index to another. The item is a home metadata (meta,
 * fromContainer/oldIndex/toContainer/newIndex) or an entity (item, fromId/fromIndex/toId/toIndex).
 */
public final class ItemMove {
    public final LauncherItemEntity meta;
    public final LauncherItemEntity item;
    public final long fromContainer;
    public final long fromId;
    public final int oldIndex;
    public final int fromIndex;
    public final long toContainer;
    public final long toId;
    public final int newIndex;
    public final int toIndex;

    public ItemMove(LauncherItemEntity meta, long toContainer, int newIndex) {
        this.meta = meta;
        this.item = null;
        this.fromContainer = meta.containerId;
        this.fromId = meta.containerId;
        this.oldIndex = meta.index;
        this.fromIndex = meta.index;
        this.toContainer = toContainer;
        this.toId = toContainer;
        this.newIndex = newIndex;
        this.toIndex = newIndex;
    }

    public ItemMove(LauncherItemEntity item, long toId, int toIndex) {
        this.meta = null;
        this.item = item;
        this.fromContainer = item.containerId;
        this.fromId = item.containerId;
        this.oldIndex = item.index;
        this.fromIndex = item.index;
        this.toContainer = toId;
        this.toId = toId;
        this.newIndex = toIndex;
        this.toIndex = toIndex;
    }
}

package unnamed;

/**
 * One row of the backup's META table: an item, the container it sits in and its place there.
 */
public final class MetaItem {
    public final long id;
    public final int type;
    public final int containerType;
    public final long containerId;
    public final String label;
    public final String component;
    public final String coreId;
    public final long user;
    public final int rank;
    public final int cellX;
    public final int cellY;
    public final int spanX;
    public final int spanY;
    public final int row;
    public final int col;

    public MetaItem(long id, int type, int containerType, long containerId, String label, String component,
                    String coreId, long user, int rank, int cellX, int cellY, int spanX, int spanY, int row, int col) {
        this.id = id;
        this.type = type;
        this.containerType = containerType;
        this.containerId = containerId;
        this.label = label;
        this.component = component;
        this.coreId = coreId;
        this.user = user;
        this.rank = rank;
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.spanY = spanY;
        this.row = row;
        this.col = col;
    }

    @Override
    public String toString() {
        return "MetaItem{id=" + id + ", type=" + type + ", container=" + containerType + "/" + containerId
                + ", cell=" + cellX + "," + cellY + ", span=" + spanX + "x" + spanY + "}";
    }
}

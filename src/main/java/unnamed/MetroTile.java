/*
 * Immutable record of a grid tile: position, size, grouping, label and the app it opens. Both
 * constructors clamp the spans to at least 1, so every tile covers at least one cell.
 */
package unnamed;

public final class MetroTile {

    public final long id;
    public final long groupId;
    public final String packageName;
    public final String activityName;
    public final String label;
    public final long position;
    public final int type;
    public final TileKind target;
    public final DisplayMode shape;
    public final int column;
    public final int row;
    public final int columnSpan;
    public final int rowSpan;
    public final Integer iconTint;
    public final Integer badgeCount;
    public final boolean locked;
    public final boolean hidden;

    /**
     * The parameter order does not follow the field order: type comes before groupId, and the name
     * fields come near the end.
     */
    public MetroTile(long id,
              int type,
              long groupId,
              TileKind target,
              DisplayMode shape,
              int column,
              int row,
              boolean locked,
              Integer iconTint,
              Integer badgeCount,
              String label,
              long position,
              String packageName,
              String activityName,
              int columnSpan,
              int rowSpan,
              boolean hidden) {
        this.id = id;
        this.type = type;
        this.groupId = groupId;
        this.target = target;
        this.shape = shape;
        this.column = column;
        this.row = row;
        this.locked = locked;
        this.iconTint = iconTint;
        this.badgeCount = badgeCount;
        this.label = label;
        this.position = position;
        this.packageName = packageName;
        this.activityName = activityName;
        // A span of 0 or less becomes 1, e.g. columnSpan -2 stores 1, so getColumnEnd is always
        // greater than column.
        this.columnSpan = Math.max(1, columnSpan);
        this.rowSpan = Math.max(1, rowSpan);
        this.hidden = hidden;
    }

    /**
     * The column just past the tile's right edge.
     */
    public int getColumnEnd() {
        // Exclusive end: column 2 with span 3 gives 5, covering columns 2, 3 and 4.
        return column + columnSpan;
    }

    /**
     * Shortcut for a new tile: id 0, at column 0 and row 0, locked, with no tint, badge or
     * activity name, not hidden, and spans taken from the shape's columns and rows.
     */
    public MetroTile(int type,
              long groupId,
              TileKind target,
              DisplayMode shape,
              String label,
              long position,
              String packageName) {
        this(
                0L,
                type,
                groupId,
                target,
                shape,
                0,
                0,
                true,
                null,
                null,
                label,
                position,
                packageName,
                null,
                shape.columns,
                shape.rows,
                false
        );
    }

    public final ForecastEntry toPlacement() {
        // Copies only the id and the grid rectangle; the other fields are not carried over.
        return new ForecastEntry(id, column, row, columnSpan, rowSpan);
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append("MetroTile{")
                .append(id)
                .append(" ")
                .append(target)
                .append(" ")
                .append(columnSpan)
                .append("")
                .append(rowSpan)
                .append(" @")
                .append(column)
                .append(",")
                .append(row)
                .append("}")
                .toString();
    }
}

package unnamed;

/** Where a dropped item should land on screen: its target id, kind, source id and top-left corner. */
public final class TargetPoint {
    public final int id;
    public final int kind;
    public final int sourceId;
    public final int x;
    public final int y;

    public TargetPoint(int id, int kind, int sourceId, int x, int y) {
        this.id = id;
        this.kind = kind;
        this.sourceId = sourceId;
        this.x = x;
        this.y = y;
    }
}

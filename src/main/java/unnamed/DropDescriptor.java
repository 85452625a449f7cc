package unnamed;

/** An item to drop: its position in cells and on the grid. */
public final class DropDescriptor {
    public final GuidePosition cellSpan;
    public final GuidePosition gridSpan;

    public DropDescriptor(GuidePosition cellSpan, GuidePosition gridSpan) {
        this.cellSpan = cellSpan;
        this.gridSpan = gridSpan;
    }
}

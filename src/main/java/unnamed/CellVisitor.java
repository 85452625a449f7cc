package unnamed;

/** Visits each cell of a grid with the item in it (null when empty), its column and its row. */
public interface CellVisitor {
    void visit(DraggableItem item, int column, int row);
}

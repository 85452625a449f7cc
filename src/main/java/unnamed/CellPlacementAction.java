package unnamed;

/**
 * Kind 20: MultiDispatcher.visit's per-cell step. At each cell it is offered, it places the item
 * there if the item fits, and then sets the flag TRUE so the item is kept.
 */
public final class CellPlacementAction {
    public final Deletable item;
    public final Flag flag;

    public CellPlacementAction(MultiDispatcher owner, Deletable item, Flag flag, int kind) {
        this.item = item;
        this.flag = flag;
    }

    /** True once the item is placed; later cells are then not offered. */
    public boolean tryCell(GridWrapper cells, int column, int row) {
        if (!cells.canPlace(this.item, column, row)) {
            return false;
        }
        cells.placeItem(this.item, column, row);
        this.flag.value = Boolean.TRUE;
        return true;
    }
}

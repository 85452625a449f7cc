package unnamed;

import java.util.List;

/**
 * One edit of the desktop layout, applied in a batch by DeskLayoutUtil. kind: 1 moves an item on
 * the desktop to cell, 2 moves an item from any depth onto the desktop at cell, 3 deletes itemId,
 * 4 creates a folder titled label at cell, 5 moves itemId into parentId at index (a stack when
 * mode is 2), 6 reorders parentId's children by order, 7 creates a folder titled label inside
 * parentId at index, 8 creates a stack at cell. A parentId of -1 means the container created
 * last in the batch.
 */
public final class ChangeOp {
    public final int kind;
    public final long itemId;
    public final DeskCell cell;
    public final long parentId;
    public final int index;
    public final String label;
    public final List order;
    public final int mode;

    public ChangeOp(int kind, long itemId, DeskCell cell, long parentId, int index, String label) {
        this(kind, itemId, cell, parentId, index, label, null, 0);
    }

    public ChangeOp(int kind, long itemId, DeskCell cell, long parentId, int index, String label, List order, int mode) {
        this.kind = kind;
        this.itemId = itemId;
        this.cell = cell;
        this.parentId = parentId;
        this.index = index;
        this.label = label;
        this.order = order;
        this.mode = mode;
    }

    /** Moves the cell's item, already on the desktop, to the cell. */
    public static ChangeOp of(DeskCell cell) {
        return new ChangeOp(1, cell.id, cell, -1L, 0, null);
    }

    /** Places the cell's item on the desktop, wherever it was before. */
    public static ChangeOp add(DeskCell cell) {
        return new ChangeOp(2, cell.id, cell, -1L, 0, null);
    }

    /** Moves itemId into the folder parentId at index. */
    public static ChangeOp reparent(int index, long itemId, long parentId) {
        return new ChangeOp(5, itemId, null, parentId, index, null, null, 1);
    }

    @Override
    public String toString() {
        return "ChangeOp(kind=" + kind + ", item=" + itemId + ", cell=" + cell + ", parent=" + parentId
                + ", index=" + index + ", label=" + label + ", order=" + order + ", mode=" + mode + ")";
    }
}

package drag;

/**
 * How DragLayout.syncXyForLayoutItems moves the dragged items to their landing place: after a
 * re-layout (items found by registry id) or merged into the item under them (aimed at the merge
 * index). Only these two modes are named in the tree.
 */
public enum SyncMode {
    LAYOUT,
    MERGE
}

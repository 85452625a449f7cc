package unnamed;

/**
 * Where a dragged item is being dropped.
 */
public enum DropTargetType {
    WORKSPACE,
    DOCK,
    FOLDER
}

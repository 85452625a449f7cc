package unnamed;

/** What a dragged item is over; the ordinal picks the drop action. */
public enum DropTargetKind {
    NONE,
    FOLDER,
    APP_ICON
}

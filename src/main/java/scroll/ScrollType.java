package scroll;

/** The directions a board can be scrolled in. */
public enum ScrollType {
    HORIZONTALLY,
    VERTICALLY,
    BOTH
}

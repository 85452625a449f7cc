package drawerstyle;

/** Where a board sits on its page: at the bottom, centred, or free of the page's bounds. */
public enum BoardAlign {
    BOTTOM,
    CENTER,
    LIMITLESS;

    /** The board reaches a screen edge (bottom-aligned or unbounded) rather than floating centred. */
    public boolean alignsToEdge() {
        return this != CENTER;
    }

    /** The alignment at a position of the settings list; positions outside it give the first. */
    public static BoardAlign fromIndex(int index) {
        BoardAlign[] values = values();
        return index >= 0 && index < values.length ? values[index] : values[0];
    }
}

package scroll;

/** How a page may scroll; the value is what a page's core stores (isScrollable). */
public enum ScrollDirection {
    NONE(0),
    VERTICALLY(1);

    private final int value;

    ScrollDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

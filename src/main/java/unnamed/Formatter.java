package unnamed;

/** Tab strip measuring for CategoryTabsView. */
public final class Formatter {
    /** padding plus count items of the given extent, each followed by the spacing (as its per-item width loop adds). */
    public static int computeOffset(int extent, int spacing, int count, int padding) {
        return padding + count * (extent + spacing);
    }
}

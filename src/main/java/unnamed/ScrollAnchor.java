package unnamed;

/**
 * The section at the top of a list and how far its view is from the list's top, for restoring
 * the scroll position after the list changes.
 */
public final class ScrollAnchor {
    public final String key;
    public final int top;

    public ScrollAnchor(String key, int top) {
        this.key = key;
        this.top = top;
    }
}

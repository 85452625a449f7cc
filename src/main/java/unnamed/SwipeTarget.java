package unnamed;

/** A guide chip's swipe target: the kind of page and its position; a disabled one is not offered. */
public final class SwipeTarget {
    public final int kind;
    public final int position;
    public final boolean disabled;

    public SwipeTarget(int kind, int position, boolean disabled) {
        this.kind = kind;
        this.position = position;
        this.disabled = disabled;
    }
}

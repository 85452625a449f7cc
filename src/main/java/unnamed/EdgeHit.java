package unnamed;

/**
 * Which ways the widget content under a touch can be dragged (EdgeHitTester); hit is set when any
 * can. NONE is the touch over nothing scrollable.
 */
public final class EdgeHit {
    public static final EdgeHit NONE = new EdgeHit(false, false, false, false);

    public final boolean left;
    public final boolean top;
    public final boolean right;
    public final boolean bottom;
    public final boolean hit;

    public EdgeHit(boolean left, boolean top, boolean right, boolean bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.hit = left || top || right || bottom;
    }
}

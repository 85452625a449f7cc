package unnamed;

/**
 * Which edges of a resizable widget a touch landed on; hit is set when any edge was touched.
 * NONE is the touch that hit no edge.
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

package unnamed;

/**
 * Decides whether a DnaDampedNestContainer that cannot scroll further may overscroll.
 */
public interface OverscrollGate {

    /**
     * direction is -1 when the content is asked to scroll up (a pull down) and 1 for the other
     * way.
     */
    boolean isAtEdge(int direction);
}

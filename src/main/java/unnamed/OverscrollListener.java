package unnamed;

/**
 * Told when the overscroll translation of a DnaDampedNestContainer changes; the container reaches
 * the page behind it through an OverscrollRelay.
 */
public interface OverscrollListener {
    /** The translation now is offset (state 1: while the edge is pulled). */
    void onSlide(int state, float offset);
}

package unnamed;

/**
 * Told when the overscroll translation of a DnaDampedNestContainer changes; the container reaches
 * the page behind it through an OverscrollRelay.
 */
public interface OverscrollListener {
}

package unnamed;

/**
 * Told by a snapping scroll layout when an over-scroll starts (1 while dragged, 2 while settling)
 * or ends (0), with its distance.
 */
public interface ScrollStateCallback extends OverScrollListener {
    void onScrollStateChanged(int state, int delta);
}

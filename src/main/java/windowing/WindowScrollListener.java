package windowing;

/**
 * Follows a window's scroll: a window (WindowContainer.addScrollListener) hands each scrollTo it
 * takes on to its listeners, so a linked window can scroll along.
 */
public interface WindowScrollListener {
    void scrollTo(int x, int y);
}

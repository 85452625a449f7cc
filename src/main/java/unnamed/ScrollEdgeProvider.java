package unnamed;

/** A scrolling view that tells whether it is at its top or bottom edge. */
public interface ScrollEdgeProvider {
    boolean isScrolledToTop();

    boolean isScrolledToBottom();
}

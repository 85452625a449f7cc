package unnamed;

/**
 * A panel that can tell whether its content scrolls and whether it is at the top.
 */
public interface ScrollStateProvider {
    boolean isScrolledToTop();

    boolean isScrollable();
}

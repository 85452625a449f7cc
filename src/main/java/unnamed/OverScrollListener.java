package unnamed;

/**
 * Listener that a paged scroll view tells about dragging past its first or last page. The views
 * call it through their own sub-interfaces (PagedOverScrollListener, ScrollStateCallback).
 */
public interface OverScrollListener {
}

package contract;

/**
 * A view of pages that cards can be dropped on (the home and folder page scrollers); the home
 * screens look one up by position to drop a dragged card into it.
 */
public interface PageView {
}

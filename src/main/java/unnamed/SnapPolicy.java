package unnamed;

/**
 * Set on a CollapsingHeaderLayout to make its title reserve snap fully open or closed when
 * scrolling stops inside it.
 */
public interface SnapPolicy {
}

package unnamed;

/**
 * Told about the synthetic scroll of a CollapseRecyclerFrameLayout: the layout reaches the
 * RecyclerScrollTarget behind the listener when its offset or touch state changes.
 */
public interface SyntheticScrollListener {
}

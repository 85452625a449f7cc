package unnamed;

/**
 * Marker: a SwipeDragCallback that implements it has item swiping turned off
 * (SwipeDragCallback.isItemViewSwipeEnabled).
 */
public interface SwipeDisabledCallback {
}

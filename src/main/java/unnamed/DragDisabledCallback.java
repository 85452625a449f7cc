package unnamed;

/**
 * Marker: a SwipeDragCallback that implements it has long-press drag turned off
 * (SwipeDragCallback.isLongPressDragEnabled).
 */
public interface DragDisabledCallback {
}

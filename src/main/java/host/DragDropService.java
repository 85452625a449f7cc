package host;

/**
 * The launcher's drag and gesture handling as windows and items reach it
 * (HostActivity.getDragDropService; OsManager hands out its MotionEventAdapter as one).
 *
 * <p>Callers go on to a drag controller under four names (getController, getDragController,
 * getGestureController, getSession) and from there to the drag's state; the types those return are
 * not in the tree, so they are not declared here yet.
 */
public interface DragDropService {
}

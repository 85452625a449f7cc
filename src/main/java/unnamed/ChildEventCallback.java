package unnamed;

/**
 * Told of an event on a child view at a point (x, y); returns true when it has handled it: the
 * first commit's OnDragListener role under a second name.
 */
public interface ChildEventCallback extends OnDragListener {
}

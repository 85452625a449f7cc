package unnamed;

/**
 * The dock's swipe-up listener for a panel: on a swipe the dock view reaches the panel (owner)
 * through it; the dock casts it to the panel type it expects.
 */
public final class DockSwipeUpHandler implements SwipeUpListener {
    public final Object owner;

    public DockSwipeUpHandler(Object owner) {
        this.owner = owner;
    }
}

package unnamed;

/**
 * Told when the dock is swiped up. The dock view keeps it and, on a swipe, reaches the panel
 * through the listener it was given.
 */
public interface SwipeUpListener {
}

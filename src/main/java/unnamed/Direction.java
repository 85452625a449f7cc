package unnamed;

/**
 * A swipe direction; the order is relied on by ordinal.
 */
public enum Direction {
    UP,
    DOWN,
    LEFT,
    RIGHT
}

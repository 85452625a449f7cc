package unnamed;

/**
 * What one pointer is doing in the touch controller's gesture: the first pointer (PRIMARY), the
 * pointer that drags items (DRAG), a second pointer that is not yet a tap or a scroll
 * (SECONDARY_PENDING) and what it became, or a pointer the gesture ignores.
 */
public enum GestureState {
    PRIMARY,
    DRAG,
    SECONDARY_PENDING,
    SECONDARY_TAP,
    SECONDARY_SCROLL,
    IGNORED
}

package unnamed;

import java.util.HashMap;

/**
 * The part each tracked pointer plays in the current gesture: primary maps a pointer id to its
 * GestureState, secondary maps the ids of pointers in a secondary gesture to the kind of target
 * they tapped or scroll.
 */
public final class GestureStates {
    public final HashMap<Integer, GestureState> primary = new HashMap<>();
    public final HashMap<Integer, Object> secondary = new HashMap<>();

    /** A pointer's state, IGNORED when it isn't tracked. */
    public final GestureState stateOf(int pointerId) {
        GestureState state = primary.get(pointerId);
        return state == null ? GestureState.IGNORED : state;
    }

    public final void clear() {
        primary.clear();
        secondary.clear();
    }

    /** True for the SECONDARY_ states: a pointer that joined a gesture another pointer leads. */
    public static boolean isSecondaryGesture(GestureState state) {
        return state == GestureState.SECONDARY_PENDING || state == GestureState.SECONDARY_TAP
                || state == GestureState.SECONDARY_SCROLL;
    }
}

package unnamed;

import java.util.Map;

/**
 * The pointers of the touch controller's current gesture: whether a gesture is active, its first
 * pointer, the pointer that drags (activePointerId) and the state of every tracked pointer.
 */
public final class PointerTracker {
    public boolean active;
    public int firstPointerId = -1;
    public int activePointerId = -1;
    public final GestureStates states = new GestureStates();

    /**
     * The pointer that joined the gesture after the leading one (a SECONDARY_ state), or -1; with
     * several, the lowest id.
     */
    public final int pendingId() {
        int result = -1;
        for (Map.Entry<Integer, GestureState> entry : states.primary.entrySet()) {
            int id = entry.getKey();
            if (id == activePointerId || !GestureStates.isSecondaryGesture(entry.getValue())) {
                continue;
            }
            if (result == -1 || id < result) {
                result = id;
            }
        }
        return result;
    }
}

package unnamed;

/**
 * The launcher touch controller's helper over its touch tracker. onReset, called on the active
 * helper when another gesture takes the touch over, drops the tracked pointer.
 */
public final class TouchHelper {
    public final TouchTracker tracker;

    public TouchHelper(TouchTracker tracker) {
        this.tracker = tracker;
    }

    public final void onReset() {
        tracker.activePointerId = -1;
    }
}

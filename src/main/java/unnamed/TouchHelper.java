package unnamed;

import android.graphics.PointF;

/**
 * The launcher touch controller's helper over its touch tracker. onReset, called on the active
 * helper when another gesture takes the touch over, drops the tracked pointer.
 */
public final class TouchHelper implements PointHandler {
    public final TouchTracker tracker;

    public TouchHelper(TouchTracker tracker) {
        this.tracker = tracker;
    }

    /** The main detector's gesture: its long press is cancelled and the scroll state gets it. */
    @Override
    public void handlePoint(int gesture, PointF point) {
        ThreadUtils.cancelRunnable((TaskRunnable5) tracker.listener);
        ((RewardRequest) tracker.scrollState).handleTouch(gesture, point);
    }

    public final void onReset() {
        tracker.activePointerId = -1;
    }
}

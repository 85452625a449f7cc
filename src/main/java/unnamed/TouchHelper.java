package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;

/**
 * The launcher touch controller's helper over its touch tracker. onReset, called on the active
 * helper when another gesture takes the touch over, drops the tracked pointer. The action
 * center's form (TrayLauncher: listener, enabled) is its touch session state: attach starts a
 * session when the panel opens, and a dirty session is handed to AnalyticsLogger.saveState when
 * the panel closes (TaskRunnable18 0).
 */
public final class TouchHelper extends TouchState implements PointHandler {
    public final TouchTracker tracker;
    public final TrayListener listener;
    public final boolean enabled;

    public TouchHelper(TouchTracker tracker) {
        this.tracker = tracker;
        this.listener = null;
        this.enabled = false;
    }

    public TouchHelper(TrayListener listener, boolean enabled) {
        this.tracker = null;
        this.listener = listener;
        this.enabled = enabled;
    }

    /** The action center opened over context: its touch session starts now. */
    public final void attach(Context context) {
        startTime = SystemClock.uptimeMillis();
        endTime = startTime;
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

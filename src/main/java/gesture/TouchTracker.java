package gesture;

import android.content.Context;
import android.view.VelocityTracker;

/** A window's own record of its gesture's velocity; reset drops it when a child takes the gesture over. */
public class TouchTracker {
    private final Tracker tracker = new Tracker();

    public TouchTracker(Context context) {
    }

    public Tracker getTracker() {
        return tracker;
    }

    public static class Tracker {
        public VelocityTracker velocityTracker;

        public void reset() {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
    }
}

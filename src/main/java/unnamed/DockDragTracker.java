package unnamed;

import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Tracks a drag of the dock. State 0 idle, 1 a DOWN inside the dock waiting for the touch slop,
 * 2 dragging along axis, 3 swallowing the rest of the gesture. cancel returns to idle and frees
 * the velocity tracker.
 */
public class DockDragTracker {
    public final BaseActivity activity;
    public final MultiTypeHolder3 touchHolder;
    public final int touchSlop;
    public int state;
    public int axis;
    public float downX;
    public float downY;
    public int activePointer = -1;
    public VelocityTracker velocityTracker;

    public DockDragTracker(BaseActivity activity, MultiTypeHolder3 touchHolder) {
        this.activity = activity;
        this.touchHolder = touchHolder;
        this.touchSlop = ViewConfiguration.get((android.content.Context) (Object) activity).getScaledTouchSlop();
    }

    public final void cancel() {
        state = 0;
        activePointer = -1;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}

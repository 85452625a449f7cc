package gesture;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Vertical release decision of a sliding board (BoardLayout): fed every touch event, it tells the
 * listener, when the finger lifts, whether the drag went far or fast enough up or down, or
 * otherwise ends so the board settles back.
 */
public abstract class PageTouchHelper {
    public final TouchHelperListener listener;
    public VelocityTracker velocityTracker;

    public PageTouchHelper(TouchHelperListener listener) {
        this.listener = listener;
    }

    public abstract int getDistanceThreshold();

    public abstract int getVelocityThreshold();

    public void onTouch(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            reset();
            listener.onEdgeReached();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    /** Like ScrollAnimator.release, on the y travel from startY to endY. */
    public void release(float startY, float endY) {
        float velocity = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocity = velocityTracker.getYVelocity();
        }
        int direction = ScrollAnimator.decide(velocity, endY - startY, getVelocityThreshold(), getDistanceThreshold());
        if (direction == 0) {
            listener.onBoardChanged();
        } else if (direction < 0) {
            listener.onTouchCancel();
        } else {
            listener.onRelease();
        }
    }

    public void reset() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Told a gesture's start, its settling end, and a release to the left, right, up or down. */
    public interface TouchHelperListener {
        void onEdgeReached();

        void onBoardChanged();

        void onTap();

        void onDragStart();

        void onTouchCancel();

        void onRelease();
    }
}

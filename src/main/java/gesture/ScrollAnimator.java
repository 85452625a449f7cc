package gesture;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Horizontal release decision of a sliding board (BoardLayout): fed every touch event, it tells
 * the listener, when the finger lifts, whether the drag went far or fast enough to the left or
 * right, or otherwise ends so the board settles back.
 */
public abstract class ScrollAnimator {
    public final ScrollAnimatorListener listener;
    public VelocityTracker velocityTracker;
    /** The x of each pointer in the last event seen, by pointer index. */
    public float[] lastX = new float[0];
    /** The velocity, px/s, the last release measured. */
    public float velocityX;
    public float velocityY;

    public ScrollAnimator(ScrollAnimatorListener listener) {
        this.listener = listener;
    }

    public abstract int getDistanceThreshold();

    public abstract int getVelocityThreshold();

    public void onTouch(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            reset();
            listener.onFling();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        if (lastX.length < ev.getPointerCount()) {
            lastX = new float[ev.getPointerCount()];
        }
        for (int i = 0; i < ev.getPointerCount(); i++) {
            lastX[i] = ev.getX(i);
        }
    }

    /**
     * A fling past the velocity threshold decides by its direction; otherwise the finger's travel
     * from downX must pass the distance threshold.
     */
    public void release(int pointerIndex, float downX, float startOffset, float offset) {
        velocityX = 0;
        velocityY = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocityX = velocityTracker.getXVelocity();
            velocityY = velocityTracker.getYVelocity();
        }
        float moved = pointerIndex >= 0 && pointerIndex < lastX.length ? lastX[pointerIndex] - downX : 0;
        int direction = decide(velocityX, moved, getVelocityThreshold(), getDistanceThreshold());
        if (direction == 0) {
            listener.settle();
        } else if (direction < 0) {
            listener.onSwipeOpen();
        } else {
            listener.onDragEnd();
        }
    }

    /** The release's direction, -1 or 1 (by the velocity's sign past its threshold), or 0 to settle back. */
    public static int decide(float velocity, float moved, int velocityThreshold, int distanceThreshold) {
        if (Math.abs(velocity) >= velocityThreshold) {
            moved = velocity;
        } else if (Math.abs(moved) < distanceThreshold) {
            return 0;
        }
        return moved < 0 ? -1 : 1;
    }

    public float getVelocityX() {
        return velocityX;
    }

    /** The x velocity of one pointer, in px per units ms, from the events seen so far. */
    public float computeVelocity(int units, int pointerId) {
        if (velocityTracker == null) {
            return 0;
        }
        velocityTracker.computeCurrentVelocity(units);
        return velocityTracker.getXVelocity(pointerId);
    }

    public float getVelocityY() {
        return velocityY;
    }

    public void reset() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Told a gesture's start, its settling end, and a release to the left, right, up or down. */
    public interface ScrollAnimatorListener {
        void onFling();

        void settle();

        void onSwipeOpen();

        void onDragEnd();

        void hideBoard();

        void showBoard();
    }
}

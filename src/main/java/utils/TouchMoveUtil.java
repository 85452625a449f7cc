package utils;

import android.util.SparseArray;
import android.view.MotionEvent;

/**
 * Finger movement of a multi-pointer gesture along one axis. Each call takes the event's pointers
 * (all but an excluded one, such as the finger that holds a dragged item), stores their new
 * positions in the caller's per-pointer maps and returns the scroll delta since the previous call:
 * last position minus current one (positive when the finger moves left / up), from the pointer
 * that moved most.
 */
public final class TouchMoveUtil {
    /** Mode of a gesture whose scroll direction is not known yet: it moves nothing. */
    public static final int MODE_NONE = 0;

    private TouchMoveUtil() {
    }

    /** Delta along X; current X positions go to currentXs and lastXs, Y positions to currentYs. */
    public static float getDeltaX(int mode, MotionEvent event, SparseArray<Float> currentXs,
                                  SparseArray<Float> lastXs, SparseArray<Float> currentYs, int excludedPointerId) {
        return delta(mode, event, true, currentXs, lastXs, currentYs, excludedPointerId);
    }

    /** Delta along Y; current Y positions go to currentYs and lastYs, X positions to currentXs. */
    public static float getDeltaY(int mode, MotionEvent event, SparseArray<Float> currentYs,
                                  SparseArray<Float> lastYs, SparseArray<Float> currentXs, int excludedPointerId) {
        return delta(mode, event, false, currentYs, lastYs, currentXs, excludedPointerId);
    }

    /** getDeltaX over every pointer of the event. */
    public static float computeDelta(int mode, MotionEvent event, SparseArray<Float> currentXs,
                                     SparseArray<Float> lastXs, SparseArray<Float> currentYs) {
        return delta(mode, event, true, currentXs, lastXs, currentYs, MotionEvent.INVALID_POINTER_ID);
    }

    private static float delta(int mode, MotionEvent event, boolean alongX, SparseArray<Float> current,
                               SparseArray<Float> last, SparseArray<Float> other, int excludedPointerId) {
        float result = 0f;
        for (int i = 0; i < event.getPointerCount(); i++) {
            int pointerId = event.getPointerId(i);
            if (pointerId == excludedPointerId) {
                continue;
            }
            float position = alongX ? event.getX(i) : event.getY(i);
            float otherPosition = alongX ? event.getY(i) : event.getX(i);
            Float previous = last.get(pointerId);
            float d = previous == null ? 0f : previous - position;
            if (Math.abs(d) > Math.abs(result)) {
                result = d;
            }
            current.put(pointerId, position);
            last.put(pointerId, position);
            other.put(pointerId, otherPosition);
        }
        return mode == MODE_NONE ? 0f : result;
    }
}

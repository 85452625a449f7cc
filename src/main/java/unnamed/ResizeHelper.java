package unnamed;

import android.graphics.PointF;

/**
 * Receives pointer actions (MotionEvent action codes) at a point while a view is resized.
 */
public interface ResizeHelper {
    void dispatch(int action, PointF point);
}

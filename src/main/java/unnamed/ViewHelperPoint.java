package unnamed;

import android.graphics.PointF;

/**
 * Gives the pointer's current position.
 */
public interface ViewHelperPoint {
    PointF currentPoint();
}

package unnamed;

import android.graphics.PointF;

/**
 * Gives the point that a touch has reached.
 */
public interface PointSource {
    PointF getPoint();
}

package unnamed;

import android.graphics.PointF;

/** Receives the points of a touch gesture, each with the index of its pointer. */
public interface PointHandler {
    void handlePoint(int pointerIndex, PointF point);
}

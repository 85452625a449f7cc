/*
 * Callback that receives an integer and a PointF on each point update.
 */
package unnamed;

import android.graphics.PointF;

public interface PointCallback {
    void onPointUpdate(int i, PointF k);
}

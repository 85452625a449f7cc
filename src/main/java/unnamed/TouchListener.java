package unnamed;

import android.graphics.PointF;

public interface TouchListener {
    void onReset();

    void onFinish();

    /**
     * Unless this is overridden, every point change is handled as a reset.
     */
    default void onPointChanged(PointF point) {
        onReset();
    }
}

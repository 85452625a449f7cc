package unnamed;

import android.view.MotionEvent;

/**
 * Offered touch events first; returns true when it consumed the event. A launcher page that is one
 * takes its gestures as a SwipeHandler does (BaseLauncherActivity hands it every event).
 */
public interface MotionDelegate extends SwipeHandler {
    boolean handleMotion(MotionEvent event);

    @Override
    default boolean handlesEvent(MotionEvent event) {
        return handleMotion(event);
    }
}

package unnamed;

import android.view.MotionEvent;

/** Offered touch events first; returns true when it consumed the event. */
public interface MotionDelegate {
    boolean handleMotion(MotionEvent event);
}

package unnamed;

import android.view.MotionEvent;

/**
 * A launcher page that handles some swipes itself before the launcher's gesture handling.
 */
public interface SwipeHandler {
    boolean handlesEvent(MotionEvent event);
}

package unnamed;

import android.view.MotionEvent;

/**
 * A panel that takes part in the launcher's swipe gesture: it may handle a touch event (null
 * leaves the decision to the caller) and follows the slide progress.
 */
public interface GestureReceiver {
    Boolean handleTouchEvent(MotionEvent event);

    void onSlideProgress(float progress);
}

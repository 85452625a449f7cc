/*
 * Declares one method that takes a MotionEvent and returns a boolean, for touch handlers.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchListener2 {
    boolean onTouchEvent(MotionEvent event);
}

package unnamed;

import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * A page-level content that can be on top of the launcher (the launcher page or a window) and so
 * take the touch events that the touch controller routes to the top.
 */
public interface Candidate {
    /** The content's root view. */
    ViewGroup getView();

    boolean dispatchTouchEvent(MotionEvent event);

    /** Whether the content keeps the current gesture to itself. */
    default boolean isConsumed() {
        return false;
    }
}

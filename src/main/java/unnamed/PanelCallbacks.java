package unnamed;

import android.view.MotionEvent;

/**
 * A panel shown in a window container: its window type, whether it takes a touch from the
 * container (null leaves it to the container), whether it can be dragged and is scrolled to its
 * top, and the call made once the container has its size.
 */
public interface PanelCallbacks {
    int getWindowType();

    Boolean onInterceptTouch(MotionEvent event);

    boolean isDragEnabled();

    boolean isScrolledToTop();

    void onResume();
}

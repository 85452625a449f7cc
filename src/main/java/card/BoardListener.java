package card;

import android.view.MotionEvent;

/**
 * A board that takes its own touches (AlphabetView, AppLibraryView): the touch steps from down to
 * release, whether it scrolls sideways, drags or has a popup menu, and its first load.
 */
public interface BoardListener {
    void onLoad();

    boolean canScrollHorizontally();

    boolean hasPopupMenu();

    boolean allowsDrag();

    void onTouchDownEvent(MotionEvent event);

    void onPointerMove(MotionEvent event);

    void onFlingStart(MotionEvent event);

    void onTouchRelease(MotionEvent event);

    void onTouchOther(MotionEvent event);

    void requestParentNoIntercept();
}

package searchhost;

import android.view.MotionEvent;

/** A board page (the app library) asked how it takes touches, scrolling and paging. */
public interface LayoutTarget {
    void notifyRangeChanged();

    boolean isScrollAllowed();

    boolean isPagingEnabled();

    void onVisibilityChanged(boolean visible);

    boolean isTouchEnabled();

    boolean wantsTouchEvents();

    /** Whether the point lies where the page draws over its board (an open folder). */
    boolean isInDrawZone(float x, float y);

    void onTouchDown(MotionEvent event);
}

package contract;

import android.view.View;

/**
 * A view of pages that cards can be dropped on (the home and folder page scrollers); the home
 * screens look one up by position to drop a dragged card into it.
 */
public interface PageView {
    // The page and gesture hooks PageScroller overrides.
    void onGestureReset();

    void onGestureDown();

    void onGestureMove();

    void onGestureEnd();

    View getContentView();

    View asView();

    boolean isPageScrollSupported();

    void moveToNextPage();

    void moveToPreviousPage();

    void onCloseDelayed();

    void onPageShown();

    void onPageHidden();
}

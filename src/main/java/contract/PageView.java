package contract;

import android.view.View;

/**
 * A view of pages that cards can be dropped on (the home and folder page scrollers); the home
 * screens look one up by position to drop a dragged card into it.
 */
public interface PageView {
    // The page and gesture hooks PageScroller overrides; nothing calls them through PageView.
    default void onGestureReset() {}

    default void onGestureDown() {}

    default void onGestureMove() {}

    default void onGestureEnd() {}

    default View getContentView() {
        return asView();
    }

    default View asView() {
        return (View) this;
    }

    default boolean isPageScrollSupported() {
        return false;
    }

    default void moveToNextPage() {}

    default void moveToPreviousPage() {}

    default void onCloseDelayed() {}

    default void onPageShown() {}

    default void onPageHidden() {}
}

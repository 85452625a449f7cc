package unnamed;

import android.view.View;

/**
 * A scrolling list with a collapsing header above it (RecyclerHeaderController): it scrolls to an
 * offset, takes the top inset, moves the header by the collapse offset, reports its scroll, and
 * tells its callbacks when it scrolls, collapses or is dismissed.
 */
public interface AnimatedView {
    /** Scrolls (smoothly) so that the list's offset becomes the given one; negative means 0. */
    void scrollToOffset(int offset);

    void setTopInset(int inset);

    View getView();

    void applyCollapseOffset(int offset);

    int getScrollOffset();

    int getScrollRange();

    void resetScroll();

    void setScrollCallbacks(ScrollCallbacks callbacks);

    void setHeaderCallbacks(HeaderCallbacks callbacks);

    void setDismissCallback(DismissCallback callback);

    void dispose();
}

/*
 * Keeps horizontal or vertical scrolling inside a bounds rectangle, pulling the view back when a
 * fling starts outside it. initScroller builds the scroller and an unbounded rectangle and sets
 * the axis. startFling then checks the current offset on the active axis. Past an edge, it
 * animates straight back to that edge. Otherwise it defers to the parent's fling.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.widget.OverScroller;

public abstract class EdgeScrollView extends PagedScrollView {
    public EdgeScrollView(Context context) {
        super(context);
    }

    @Override
    public void initScroller() {
        scroller = new OverScroller(getContext(), InterpolatorCache.getCachedInterpolator(new IntFloatPair2(8, 0.0F)));
        controller = new TouchController(getContext());
        // Set to 2 first so the call with 0 below differs from the current value and is not
        // skipped by setScrollOrientation's early return.
        scrollOrientation = 2;
        scrollBound = new Rect();
        // Integer extremes leave every side unlimited until the bounds are narrowed.
        scrollBound.top = Integer.MIN_VALUE;
        scrollBound.left = Integer.MIN_VALUE;
        scrollBound.bottom = Integer.MAX_VALUE;
        scrollBound.right = Integer.MAX_VALUE;
        setScrollOrientation(0);
    }

    public EdgeScrollView(Context context, boolean z) {
        super(context, z);
    }

    @Override
    public void startFling(int velocityX, int velocityY) {
        int scrollX;
        int scrollY;
        if (scrollOrientation == 0) {
            scrollX = getScrollX();
            // Example: scrollX -40 with left 0 starts a scroll of +40 that ends at the left edge
            // instead of flinging.
            if (scrollX < scrollBound.left) {
                scroller.startScroll(scrollX, 0, scrollBound.left - scrollX, 0);
                return;
            } else if (scrollX > scrollBound.right) {
                scroller.startScroll(scrollX, 0, scrollBound.right - scrollX, 0);
                return;
            } else {
                super.startFling(velocityX, velocityY);
                return;
            }
        } else if (scrollOrientation == 1) {
            scrollY = getScrollY();
            if (scrollY < scrollBound.top) {
                scroller.startScroll(0, scrollY, 0, scrollBound.top - scrollY);
                return;
            } else if (scrollY > scrollBound.bottom) {
                scroller.startScroll(0, scrollY, 0, scrollBound.bottom - scrollY);
                return;
            } else {
                super.startFling(velocityX, velocityY);
                return;
            }
        } else if (!scroller.springBack(getScrollX(), getScrollY(), scrollBound.left, scrollBound.right, scrollBound.top, scrollBound.bottom)) {
            super.startFling(velocityX, velocityY);
        }
    }

    @Override
    public void setScrollOrientation(int orientation) {
        // Repeating the current orientation skips the parent call and the layout pass.
        if (scrollOrientation == orientation) {
            return;
        }
        super.setScrollOrientation(orientation);
        requestLayout();
    }
}

/*
 * Scroll container that keeps its scroll position inside the bounds rectangle. On a fling it
 * checks the position on the active axis, and when the position lies outside the bounds it
 * animates straight back to the nearest edge instead of flinging. Orientation 0 checks scrollX and
 * 1 checks scrollY. Any other value springs back on both axes and flings only when no spring-back
 * was needed. onInitialize builds the scroller, the touch controller and unbounded bounds, then
 * sets horizontal orientation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.widget.OverScroller;

public abstract class BoundedScrollView extends ScrollSnapLayout {

    public BoundedScrollView(Context context) {
        super(context);
    }

    public BoundedScrollView(Context context, boolean layoutHorizontally) {
        super(context, layoutHorizontally);
    }

    @Override
    public void fling(int velocityX, int velocityY) {
        if (orientation == 0) {
            int sx = getScrollX();
            // Example: sx = -40 with bounds.left = 0 starts a scroll of +40 that ends at 0; the
            // fling velocity is ignored.
            if (sx < bounds.left) {
                scroller.startScroll(sx, 0, bounds.left - sx, 0);
                return;
            } else if (sx > bounds.right) {
                scroller.startScroll(sx, 0, bounds.right - sx, 0);
                return;
            }
            super.fling(velocityX, velocityY);
            return;
        } else if (orientation == 1) {
            int sy = getScrollY();
            if (sy < bounds.top) {
                scroller.startScroll(0, sy, 0, bounds.top - sy);
                return;
            } else if (sy > bounds.bottom) {
                scroller.startScroll(0, sy, 0, bounds.bottom - sy);
                return;
            }
            super.fling(velocityX, velocityY);
            return;
        }
        // springBack returns false when the position is already inside the range, and only then
        // does a normal fling run.
        if (!scroller.springBack(getScrollX(), getScrollY(), bounds.left, bounds.right, bounds.top, bounds.bottom)) {
            super.fling(velocityX, velocityY);
        }
    }

    @Override
    public void setScrollOrientation(int orientation) {
        // Setting the same orientation again does nothing, so no layout is requested.
        if (this.orientation == orientation) return;
        super.setScrollOrientation(orientation);
        requestLayout();
    }

    @Override
    public void onInitialize() {
        scroller = new OverScroller(
                getContext(),
                InterpolatorFactory.getCachedInterpolator(new IntFloatKey(8, 0.0f))
        );
        touchController = new TouchController(getContext());
        // Set to 2 first so that setScrollOrientation(0) below does not hit the same-value early
        // return and goes on to the superclass and requestLayout.
        orientation = 2;
        Rect rect = new Rect();
        bounds = rect;
        // MIN_VALUE and MAX_VALUE edges leave scrolling unclamped until the bounds are narrowed.
        rect.top = Integer.MIN_VALUE;
        rect.left = Integer.MIN_VALUE;
        rect.bottom = Integer.MAX_VALUE;
        rect.right = Integer.MAX_VALUE;
        setScrollOrientation(0);
    }
}

package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A scrolling grid of item views that the launcher's hit tests (ViewHelper / UiUtils
 * findClickableViewAt) look into: while it is neither dragged nor settling, a touch over one of
 * its items skips the grid, so the views beneath it are searched instead. Its children are its
 * items in position order; a subclass tells which positions take touches.
 */
public abstract class ScrollingGrid extends ViewGroup {
    /** The grid is being dragged by a touch. */
    public boolean dragging;
    /** The grid is settling after a fling or a drag. */
    public boolean settling;

    public ScrollingGrid(Context context) {
        super(context);
    }

    public ScrollingGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the item at position takes touches. */
    public abstract boolean isPositionInteractive(int position);

    /** Whether child is still one of this grid's items. */
    public boolean isChildAttached(View child) {
        return child.getParent() == this;
    }

    /** The position of an item view in its grid (its index there), -1 outside a grid. */
    public static int getChildPosition(View child) {
        return child.getParent() instanceof ScrollingGrid ? ((ViewGroup) child.getParent()).indexOfChild(child) : -1;
    }

    /**
     * The topmost visible item under (x, y), given in the grid's own coordinates (the scroll
     * offset is added here), or null.
     */
    public View findChildUnder(float x, float y) {
        float contentX = x + getScrollX();
        float contentY = y + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            if (contentX >= left && contentX <= left + child.getWidth()
                    && contentY >= top && contentY <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }
}

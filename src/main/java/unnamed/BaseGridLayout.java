package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import com.lanravik.ui.container.scroll.container.base.FreeScrollView;

/**
 * Base of the cell grid layouts: a FreeScrollView that scrolls only on the axes a grid sets
 * (GridPanel: vertical), with an own set-up step that is empty, so a grid can run it first and
 * add its axes after (GridLayoutContainer calls super.onInitialize()).
 */
public abstract class BaseGridLayout extends FreeScrollView {

    public BaseGridLayout(Context context) {
        super(context);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        setScrollOrientation(-1);
        onInitialize();
    }

    public void onInitialize() {
    }

    /** The set-up step again, as InitializingLayout.initialize runs it (the constructor ran it once). */
    public final void initialize() {
        if (isInEditMode()) {
            return;
        }
        onInitialize();
    }

    /** A grid that scrolls on no axis leaves touches to its children and parents, as a plain view group. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return (canScrollHorizontal() || canScrollVertical()) && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (canScrollHorizontal() || canScrollVertical()) && super.onTouchEvent(event);
    }

    /** A scroll bound: FreeScrollView's tags (1 top, 3 bottom, 4 and 5 start and end, 6 and 7 pin an axis). */
    public void setLayoutValue(int tag, int value) {
        setBoundValue(tag, value);
    }

    /** True when the layout runs right to left, so rows fill from the right edge. */
    public boolean isRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }
}

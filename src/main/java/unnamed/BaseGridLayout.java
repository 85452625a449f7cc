package unnamed;

import android.content.Context;

/**
 * Base of the cell grid layouts: an InitializingLayout whose own set-up step is empty, so a grid
 * can run it first and add its axes after (GridLayoutContainer calls super.onInitialize()).
 */
public abstract class BaseGridLayout extends InitializingLayout {

    public BaseGridLayout(Context context) {
        super(context);
    }

    @Override
    public void onInitialize() {
    }

    /** True when the layout runs right to left, so rows fill from the right edge. */
    public boolean isRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }
}

package unnamed;

import android.content.Context;
import android.widget.AbsoluteLayout;

/**
 * The base of the paged layouts and their indicators. Unless told to wait, it builds its views
 * as soon as it is made; a subclass that needs its own fields first passes false and builds them
 * itself. The indicator hooks do nothing in a layout that shows no indicator. Children sit at the
 * x and y of their AbsoluteLayout.LayoutParams (pages, grid cells).
 */
public abstract class PagedLayoutBase extends AbsoluteLayout {

    public PagedLayoutBase(Context context) {
        this(context, true);
    }

    public PagedLayoutBase(Context context, boolean initNow) {
        super(context);
        if (initNow) {
            initScroller();
            initViews();
        }
    }

    /**
     * Sets up the scroller and touch controller of a scrolling layout, before its views.
     */
    public void initScroller() {
    }

    /**
     * Inflates or creates the child views.
     */
    public void initViews() {
    }

    /**
     * Inflates the dock part, for layouts that have one.
     */
    public void inflateDockView() {
    }

    public void setCount(int count) {
    }

    public void setSelectedIndex(int selectedIndex) {
    }

    public void setPositionOffset(float offset) {
    }
}

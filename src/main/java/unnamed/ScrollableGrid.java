package unnamed;

import android.content.Context;

/**
 * The scrolling grid of a column grid view: its column count follows the view's width.
 */
public final class ScrollableGrid extends GridLayoutContainer {

    public ScrollableGrid(Context context) {
        super(context);
    }
}

/*
 * View that finds nothing by name or by item, with a reset that does no work.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class PlaceholderFrameLayout extends ContextWrapperView implements ViewLookup {
    @Override
    public final View findViewByName(String name) {
        return null;
    }

    /**
     * The view holds no lookups, so reset has nothing to clear.
     */
    @Override
    public final void reset() {
    }

    @Override
    public final View getViewFor(Object item) {
        // A placeholder holds no item views, as findViewByName finds none.
        return null;
    }

    public PlaceholderFrameLayout(Context context) {
        super(context);
    }
}

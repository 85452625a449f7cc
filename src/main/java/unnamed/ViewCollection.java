package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * The views that move together in a settings page transition (title block, title, badge). Null
 * views are left out.
 */
public final class ViewCollection extends ArrayList<View> {

    public ViewCollection(int initialCapacity) {
        super(initialCapacity);
    }

    /** Adds each of the views that is not null, in order. */
    public final void add(View... views) {
        for (View view : views) {
            if (view != null) {
                add(view);
            }
        }
    }
}

package unnamed;

import android.view.View;

/**
 * A view that was recently shown for an item, under the item's component key; the return
 * animation looks here first for the view to fly back to.
 */
public final class RecentView {
    public final String key;
    public final View view;

    public RecentView(String key, View view) {
        this.key = key;
        this.view = view;
    }
}

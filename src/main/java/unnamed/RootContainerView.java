package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The app drawer panel's root: a vertical column holding the search row, tabs and app list.
 */
public final class RootContainerView extends LinearLayout {
    public RootContainerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}

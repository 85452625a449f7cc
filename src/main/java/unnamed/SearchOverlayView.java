package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The overlay at the bottom of the app drawer that holds the search views.
 */
public final class SearchOverlayView extends FrameLayout {
    public SearchOverlayView(Context context) {
        super(context);
        setClipChildren(false);
    }
}

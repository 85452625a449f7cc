package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The category page's root: the grid, the entry card above it and the loading overlay, stacked.
 */
public final class CategoryPageLayout extends FrameLayout {

    public CategoryPageLayout(Context context) {
        super(context);
        setClipChildren(false);
    }
}

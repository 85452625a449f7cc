package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * A view with the clip bounds it had before it was clipped, so they can be put back.
 */
public final class ClipBounds {
    public final View view;
    public final Rect bounds;

    public ClipBounds(View view) {
        this.view = view;
        this.bounds = view.getClipBounds();
    }
}

package unnamed;

import android.graphics.Rect;

/**
 * A view that knows where its icon is drawn, in its own coordinates.
 */
public interface BoundedIcon {
    Rect getBounds();
}

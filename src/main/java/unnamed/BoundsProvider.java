/*
 * Contract for any object that can report its bounding rectangle.
 */
package unnamed;

import android.graphics.Rect;

public interface BoundsProvider {
    Rect getBounds();
}

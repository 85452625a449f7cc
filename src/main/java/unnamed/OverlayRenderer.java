package unnamed;

import android.graphics.Canvas;

/**
 * Draws the effect layer of a blur overlay.
 */
public interface OverlayRenderer {
    void draw(Canvas canvas);
}

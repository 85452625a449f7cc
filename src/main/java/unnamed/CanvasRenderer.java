package unnamed;

import android.graphics.Canvas;

/**
 * Draws onto a canvas at the given position.
 */
public interface CanvasRenderer {
    void draw(Canvas c, float left, float top);
}

package unnamed;

import android.graphics.Canvas;

/**
 * A launcher view that draws its own content.
 */
public interface DrawListener {
    void onDraw(Canvas canvas);
}

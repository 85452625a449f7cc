/*
 * Callback that draws onto a canvas around a given center point.
 */
package unnamed;

import android.graphics.Canvas;

public interface ShellRenderer {

    void draw(Canvas canvas, float centerX, float centerY);
}

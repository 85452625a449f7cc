/*
 * Draws a corner as one straight line from (0, r) to (r, 0), with r as slope times width; width 10
 * and slope 0.5 gives (0, 5) to (5, 0).
 */
package unnamed;

public final class QuarterArcShape extends ImageUtils {
    @Override
    public final void drawAt(com.google.android.material.shape.ShapePath path, float width, float slope) {
        float radius = slope * width;
        path.reset(0f, radius, 180f, 90f);
        path.lineTo((float) (radius * Math.sin(Math.toRadians(90)))
               , (float) (radius * Math.sin(Math.toRadians(0))));
    }
}

package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A square whose corners are rounded by a fraction of the half side: 1 gives a circle, 0 a sharp
 * square.
 */
public final class ScaledShapeProvider extends ShapeDrawableBase {
    public final float cornerFraction;

    public ScaledShapeProvider(float cornerFraction) {
        super(cornerFraction);
        this.cornerFraction = cornerFraction;
    }

    @Override
    public Path createPath(CallbackAdapter adapter) {
        Path path = new Path();
        float radius = Math.max(0.0f, Math.min(cornerFraction, 1.0f)) * 50.0f;
        RectF box = new RectF(0.0f, 0.0f, 100.0f, 100.0f);
        if (radius >= 50.0f) {
            path.addOval(box, Path.Direction.CW);
        } else {
            path.addRoundRect(box, radius, radius, Path.Direction.CW);
        }
        return path;
    }
}

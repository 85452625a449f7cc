package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * A straight line of a ShapePath to (x, y); EdgeShadowPath shades it.
 */
public final class EdgePoint extends PathOperation {
    public float x;
    public float y;

    @Override
    public final void applyToPath(Matrix transform, Path path) {
        Matrix inverse = this.matrix;
        transform.invert(inverse);
        path.transform(inverse);
        path.lineTo(x, y);
        path.transform(transform);
    }
}

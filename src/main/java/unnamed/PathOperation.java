package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One step of a ShapePath (a line or an arc), appended to a Path in the shape's own coordinates.
 */
public abstract class PathOperation {
    public final Matrix matrix = new Matrix();

    public abstract void applyToPath(Matrix transform, Path path);
}

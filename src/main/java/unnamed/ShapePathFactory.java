package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Builds an icon shape's outline at a size: the shared 100 by 100 outline of the shape
 * (ShapeGeometryCache, the squircle for an unknown name) scaled to width by height. A square
 * size (width and height equal to size) keeps the shape's proportions; a folder spanning several
 * cells stretches it over its whole box.
 */
public final class ShapePathFactory {
    private ShapePathFactory() {
    }

    public static Path createPath(String shape, float size, float width, float height) {
        Path unit = AnimatedIconDrawable.getPathCache().getPath(shape, null);
        Path path = new Path(unit);
        float w = width > 0.0F ? width : size;
        float h = height > 0.0F ? height : size;
        Matrix matrix = new Matrix();
        matrix.setScale(w / ShapeGeometryCache.SIZE, h / ShapeGeometryCache.SIZE);
        path.transform(matrix);
        return path;
    }
}

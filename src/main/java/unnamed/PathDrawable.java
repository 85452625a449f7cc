/*
 * Draws a path fetched from a ShapeGeometryCache by key and corner model, scaled to fit the
 * drawable's bounds. Each draw looks up the path, measures it, maps it into the bounds inset for
 * the stroke, and draws the transformed copy. The paint is set up once in the constructor as
 * either a fill or a round-capped, round-joined stroke. The matrix, rectangles and scaled path are
 * reused across draws rather than created per call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class PathDrawable extends Drawable {
    public final ShapeGeometryCache pathProvider;
    public final String key;
    public final ShapeCorners model;
    public final boolean filled;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float strokeWidth;
    public final Matrix matrix = new Matrix();
    public final RectF pathBounds = new RectF();
    public final RectF targetBounds = new RectF();
    public final Path scaledPath = new Path();

    public PathDrawable(ShapeGeometryCache pathProvider, String key, ShapeCorners model, boolean filled, float strokeWidth, int color) {
        this.pathProvider = pathProvider;
        this.key = key;
        this.model = model;
        this.filled = filled;
        this.strokeWidth = strokeWidth;
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public final void draw(Canvas canvas) {
        String key = this.key;
        ShapeCorners model = this.model;
        ShapeGeometryCache pathProvider = this.pathProvider;
        Path path = pathProvider.getPath(key, model);
        RectF rectF = this.pathBounds;
        path.computeBounds(rectF, true);
        // A path whose bounds have zero width or height, such as a single horizontal line, is
        // skipped, because it cannot be scaled into the target rectangle.
        if (rectF.isEmpty()) {
            return;
        }
        // Strokes are drawn centred on the path, so inset by half the stroke width.
        float inset = this.filled ? 0.0f : this.strokeWidth / 2.0f;
        // Example: bounds 0,0,48,48 with stroke width 4 give a target of 2,2,46,46, so the outer
        // edge of the stroke reaches the bounds.
        float f = getBounds().left + inset;
        float f2 = getBounds().top + inset;
        float f3 = getBounds().right - inset;
        float f4 = getBounds().bottom - inset;
        RectF rectF2 = this.targetBounds;
        rectF2.set(f, f2, f3, f4);
        Matrix matrix = this.matrix;
        matrix.reset();
        // CENTER keeps the aspect ratio and centres the path, so a 2:1 path in a square target
        // leaves equal gaps above and below.
        matrix.setRectToRect(rectF, rectF2, Matrix.ScaleToFit.CENTER);
        Path path2 = this.scaledPath;
        path2.reset();
        path.transform(matrix, path2);
        canvas.drawPath(path2, this.paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha and color filter only change the shared paint; invalidateSelf requests a redraw so
        // the change shows.
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        // -3 is the value of PixelFormat.TRANSLUCENT, as the drawn path need not cover the bounds.
        return -3;
    }
}

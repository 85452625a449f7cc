/*
 * Drawable that strokes a shape path fetched from an IconShapeRegistry by key and corner type.
 * Each draw looks up the path, measures it, maps it with a centered, aspect-preserving scale into
 * the bounds inset by half the stroke width, and strokes the copy with the round-capped paint from
 * the constructor.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class StrokePathDrawable extends Drawable {
    public final String key;
    public final IconShapeRegistry source;
    public final float strokeWidth;
    public final ShapeCorners type;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();
    public final RectF srcRect = new RectF();
    public final RectF dstRect = new RectF();
    public final Path scaledPath = new Path();

    public StrokePathDrawable(IconShapeRegistry indicatorRegistry, String str, ShapeCorners shapeCorners, float f, int i) {
        this.source = indicatorRegistry;
        this.key = str;
        this.type = shapeCorners;
        this.strokeWidth = f;
        this.paint.setColor(i);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(f);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public final void draw(Canvas canvas) {
        Path path = this.source.getShapePath(this.key, this.type);
        if (path != null) {
            path.computeBounds(this.srcRect, true);
            if (!this.srcRect.isEmpty()) {
                // With stroke 4 and bounds 0,0,100,100 the target is 2,2,98,98, so the outer edge
                // of the stroke just reaches the bounds.
                float f = this.strokeWidth / 2.0f;
                this.dstRect.set(getBounds().left + f, getBounds().top + f, getBounds().right - f, getBounds().bottom - f);
                this.matrix.reset();
                Matrix matrix = this.matrix;
                RectF rectF = this.srcRect;
                // CENTER keeps the aspect ratio: a 50 by 25 source into the 96 by 96 target scales
                // by 1.92, giving 96 by 48 with 24 pixels left above and below.
                matrix.setRectToRect(rectF, this.dstRect, Matrix.ScaleToFit.CENTER);
                this.scaledPath.reset();
                // Transforming into scaledPath leaves the registry's path unchanged.
                path.transform(this.matrix, this.scaledPath);
                canvas.drawPath(this.scaledPath, this.paint);
            }
        }
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void setAlpha(int i) {
        this.paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}

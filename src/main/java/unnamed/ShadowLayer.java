package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Fills an icon's shape in one colour. path holds the shape in unit size (0..1); updatePath
 * scales it to the bounds when pathDirty is set or the bounds change.
 */
public final class ShadowLayer extends Drawable {
    public final Path path = new Path();
    public final Path scaledPath = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean pathDirty = true;
    public int alpha = 255;

    public ShadowLayer(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public final void updatePath(Rect bounds) {
        Matrix matrix = new Matrix();
        matrix.setScale(bounds.width(), bounds.height());
        matrix.postTranslate(bounds.left, bounds.top);
        scaledPath.reset();
        path.transform(matrix, scaledPath);
        pathDirty = false;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        pathDirty = true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (alpha <= 0) {
            return;
        }
        if (pathDirty) {
            updatePath(getBounds());
        }
        int baseAlpha = paint.getAlpha();
        paint.setAlpha(baseAlpha * alpha / 255);
        canvas.drawPath(scaledPath, paint);
        paint.setAlpha(baseAlpha);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

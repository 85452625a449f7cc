package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** The icon-size preview's backdrop: the chosen icon shape filled to the bounds, as ShapePreviewView draws it. */
public final class ShapeBackgroundDrawable extends Drawable {
    public final Path shapePath;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path drawPath = new Path();
    public final RectF shapeBounds = new RectF();
    public final RectF target = new RectF();
    public final Matrix matrix = new Matrix();

    public ShapeBackgroundDrawable(Path shapePath) {
        this.shapePath = shapePath;
        paint.setColor(0xFFD6D6D6);
    }

    @Override
    public void draw(Canvas canvas) {
        if (shapePath == null) return;
        shapePath.computeBounds(shapeBounds, true);
        if (shapeBounds.isEmpty()) return;
        target.set(getBounds());
        matrix.setRectToRect(shapeBounds, target, Matrix.ScaleToFit.CENTER);
        shapePath.transform(matrix, drawPath);
        canvas.drawPath(drawPath, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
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

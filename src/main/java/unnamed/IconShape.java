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
 * A desk item's fallback icon on the launcher's icon shape: the shape (a path on the 100x100 grid
 * of the shape cache) filled with the accent colour, with the icon centred on it.
 */
public final class IconShape extends Drawable {
    public final Drawable icon;
    public final int accent;
    public final Path shape;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();
    public final Path scaledShape = new Path();
    public final Rect iconBounds = new Rect();

    public IconShape(Drawable icon, int accent, Path shape) {
        this.icon = icon;
        this.accent = accent;
        this.shape = shape;
        paint.setColor(accent);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        if (shape != null) {
            matrix.setScale(bounds.width() / 100f, bounds.height() / 100f);
            matrix.postTranslate(bounds.left, bounds.top);
            shape.transform(matrix, scaledShape);
            canvas.drawPath(scaledShape, paint);
        } else {
            canvas.drawRect(bounds, paint);
        }
        if (icon != null) {
            // The icon takes the middle 60% of the shape.
            int insetX = bounds.width() / 5;
            int insetY = bounds.height() / 5;
            iconBounds.set(bounds.left + insetX, bounds.top + insetY, bounds.right - insetX, bounds.bottom - insetY);
            icon.setBounds(iconBounds);
            icon.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        if (icon != null) {
            icon.setAlpha(alpha);
        }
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

    @Override
    public int getIntrinsicWidth() {
        return icon != null ? icon.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return icon != null ? icon.getIntrinsicHeight() : -1;
    }
}

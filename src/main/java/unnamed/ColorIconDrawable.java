package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A stand-in app icon for folder previews: a rounded square in one color that fills its bounds.
 * The corner radius is a fifth of the shorter side.
 */
public final class ColorIconDrawable extends Drawable {
    public final int color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public ColorIconDrawable(int color) {
        this.color = color;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) return;
        rect.set(bounds);
        float radius = Math.min(rect.width(), rect.height()) / 5f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // The color's own alpha is scaled, so translucent palette colors stay translucent.
        paint.setAlpha(Math.round((color >>> 24) * alpha / 255f));
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The rounded corners leave the bounds partly uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}

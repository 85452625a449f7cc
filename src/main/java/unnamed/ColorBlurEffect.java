package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Wallpaper frost with a flat tint: the tint color is painted over the wallpaper region, then a
 * white wash of frost (0 to 1) lightens it. Frost 0 leaves only the tint.
 */
public final class ColorBlurEffect extends IconBackground {
    public final float frost;

    public ColorBlurEffect(int tint, float frost) {
        this.color = tint;
        this.frost = Math.max(0f, Math.min(1f, frost));
    }

    @Override
    protected void drawOverlay(Canvas canvas, RectF rect) {
        super.drawOverlay(canvas, rect);
        if (frost <= 0f) return;
        overlayPaint.setColor(0xFFFFFFFF);
        overlayPaint.setAlpha(Math.round(frost * alpha));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, overlayPaint);
    }
}

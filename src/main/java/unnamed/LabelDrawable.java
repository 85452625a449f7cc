package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * A one-line text label drawn as a drawable, centered in its bounds and ellipsized to their width.
 * paint is public so the owner can set the typeface, size and colour and then invalidateSelf.
 */
public final class LabelDrawable extends android.graphics.drawable.Drawable {
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public CharSequence text = "";

    public LabelDrawable() {
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setText(CharSequence text) {
        CharSequence value = text != null ? text : "";
        if (!TextUtils.equals(this.text, value)) {
            this.text = value;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (text.length() == 0 || bounds.isEmpty()) {
            return;
        }
        CharSequence shown = TextUtils.ellipsize(text, paint, bounds.width(), TextUtils.TruncateAt.END);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Baseline that centres the text's ascent-to-descent box vertically.
        float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2.0f;
        canvas.drawText(shown, 0, shown.length(), bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) Math.ceil(paint.measureText(text, 0, text.length()));
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent);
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

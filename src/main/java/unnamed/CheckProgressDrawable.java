/*
 * Draws a rounded outline with a small terminal nub on its right, an optional fill bar
 * proportional to progress, and an optional filled zigzag mark on top. The geometry is recomputed
 * from the current bounds on every draw. applyColor colors all three paints and invalidates, while
 * callers set progress and checked directly on the public fields.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class CheckProgressDrawable extends Drawable {
    public final Paint checkmarkPaint;
    public boolean checked;
    public final Paint fillPaint;
    /**
     * Percent of the inner width to fill. Values of 0 or below draw no bar, and anything above 100
     * is clamped to 100 in draw.
     */
    public int progress;
    public final RectF rect;
    public final Paint strokePaint;

    public CheckProgressDrawable(float strokeWidth) {
        // progress -1 means no fill.
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = strokePaint;
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint = fillPaint;
        this.rect = new RectF();
        this.progress = -1;
        this.checkmarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public final void applyColor(int color) {
        this.strokePaint.setColor(color);
        this.fillPaint.setColor(color);
        // A color with luminance above 0.5 gets the fixed color constant for the mark, and any
        // other gets -1, which is opaque white as an ARGB int. This keeps the mark distinct from
        // the fill beneath it.
        this.checkmarkPaint.setColor((Color.luminance(color) > 0.5f) ? -15194572 : -1);
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        float w = this.getBounds().width();
        float h = this.getBounds().height();
        float left = this.getBounds().left;
        float top = this.getBounds().top;
        float strokeWidth = this.strokePaint.getStrokeWidth();
        float right = left + w;
        float rectRight = right - 0.1f * w - strokeWidth;
        // The body spans 25% to 75% of the height. On the right it leaves 10% of the width plus
        // one stroke width free for the nub. For example, left 0, width 100 and stroke 2 give a
        // body from x 2 to 88.
        this.rect.set(left + strokeWidth, 0.25f * h + top, rectRight, 0.75f * h + top);
        RectF rect = this.rect;
        Paint strokePaint = this.strokePaint;
        canvas.drawRoundRect(rect, strokeWidth, strokeWidth, strokePaint);
        // The nub runs from the body's right edge to one stroke width short of the bounds, and
        // covers 40% to 60% of the height.
        canvas.drawRect(rectRight, 0.4f * h + top, right - strokeWidth, 0.6f * h + top, this.fillPaint);
        if (this.progress > 0) {
            float progressLeft = this.rect.left + strokeWidth;
            float rectWidth = this.rect.width() - 2.0f * strokeWidth;
            int min = Math.min(100, this.progress);
            // The bar starts one stroke width inside the body and scales by progress. With the
            // body from 2 to 88 and stroke 2, the inner width is 82, so progress 50 ends the bar
            // at 4 + 41 = 45.
            float progressRight = progressLeft + rectWidth * min / 100.0f;
            canvas.drawRect(this.rect.left + strokeWidth, this.rect.top + strokeWidth, progressRight, this.rect.bottom - strokeWidth, this.fillPaint);
        }
        if (this.checked) {
            // A new path is built on each draw. Its six vertices, all fractions of the bounds,
            // form a closed zigzag filled with checkmarkPaint.
            Path checkPath = new Path();
            float checkLeft = left + 0.52f * w;
            checkPath.moveTo(checkLeft, top + 0.13f * h);
            checkPath.lineTo(left + 0.32f * w, top + 0.54f * h);
            checkPath.lineTo(left + 0.47f * w, top + 0.54f * h);
            checkPath.lineTo(left + 0.4f * w, top + 0.87f * h);
            checkPath.lineTo(left + 0.68f * w, top + 0.43f * h);
            checkPath.lineTo(checkLeft, top + 0.43f * h);
            checkPath.close();
            canvas.drawPath(checkPath, this.checkmarkPaint);
        }
    }

    @Override
    public final int getOpacity() {
        // Always reports translucent, because antialiased strokes and the mark leave partly
        // covered pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        // Only the outline and fill paints take the alpha. checkmarkPaint keeps its own.
        this.strokePaint.setAlpha(alpha);
        this.fillPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.strokePaint.setColorFilter(colorFilter);
        this.fillPaint.setColorFilter(colorFilter);
    }
}

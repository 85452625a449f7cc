package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The frame drawn round a widget stack while it is edited: a light translucent fill with a white
 * rounded outline over the whole stack. bounds is the area that also takes the touch that starts
 * a drag.
 */
public final class HighlightDrawable extends Drawable {
    public final RectF bounds = new RectF();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float cornerRadius;
    public final float strokeWidth;

    public HighlightDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        this.cornerRadius = 20f * density;
        this.strokeWidth = 2f * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0x26FFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(0xE6FFFFFF);
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        bounds.set(rect);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bounds.isEmpty()) {
            return;
        }
        float inset = strokeWidth / 2f;
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        canvas.drawRoundRect(bounds.left + inset, bounds.top + inset, bounds.right - inset,
                bounds.bottom - inset, cornerRadius, cornerRadius, strokePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha * 0x26 / 255);
        strokePaint.setAlpha(alpha * 0xE6 / 255);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The frame a widget cell shows while it can be resized: a rounded outline along its bounds and a
 * round grab handle at the bottom-right corner. handleBounds is the handle's touch area (larger
 * than the drawn dot), in the cell's coordinates, kept in step with the bounds.
 */
public final class ResizeOverlayDrawable extends Drawable {
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handleRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF frameBounds = new RectF();
    public final RectF handleBounds = new RectF();
    public final float strokeWidth;
    public final float cornerRadius;
    public final float handleRadius;
    public final float touchRadius;

    public ResizeOverlayDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        this.strokeWidth = 2.0f * density;
        this.cornerRadius = 12.0f * density;
        this.handleRadius = 7.0f * density;
        this.touchRadius = 24.0f * density;
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(this.strokeWidth);
        this.framePaint.setColor(Color.WHITE);
        this.framePaint.setShadowLayer(2.0f * density, 0.0f, 0.0f, 0x66000000);
        this.handlePaint.setStyle(Paint.Style.FILL);
        this.handlePaint.setColor(Color.WHITE);
        this.handleRimPaint.setStyle(Paint.Style.STROKE);
        this.handleRimPaint.setStrokeWidth(1.5f * density);
        this.handleRimPaint.setColor(0xFF3C4043);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float inset = this.strokeWidth / 2.0f + this.handleRadius;
        this.frameBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        float cx = this.frameBounds.right;
        float cy = this.frameBounds.bottom;
        this.handleBounds.set(cx - this.touchRadius, cy - this.touchRadius, cx + this.touchRadius, cy + this.touchRadius);
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.frameBounds.isEmpty()) {
            return;
        }
        canvas.drawRoundRect(this.frameBounds, this.cornerRadius, this.cornerRadius, this.framePaint);
        float cx = this.frameBounds.right;
        float cy = this.frameBounds.bottom;
        canvas.drawCircle(cx, cy, this.handleRadius, this.handlePaint);
        canvas.drawCircle(cx, cy, this.handleRadius, this.handleRimPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.framePaint.setAlpha(alpha);
        this.handlePaint.setAlpha(alpha);
        this.handleRimPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.framePaint.setColorFilter(colorFilter);
        this.handlePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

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
 * Edit-mode overlay of a large folder: a white outline around its bounds with a resize handle in
 * the bottom-right corner. touchBounds is the handle's touch area, in the bounds' coordinates.
 */
public final class DropTargetView extends Drawable {
    public final RectF touchBounds = new RectF();
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF outline = new RectF();
    private final float density;
    private int alpha = 255;

    public DropTargetView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2f * density);
        outlinePaint.setColor(0xE6FFFFFF);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float inset = outlinePaint.getStrokeWidth() / 2f;
        outline.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        // The handle takes a 40dp square (at most half the smaller side) at the bottom-right corner.
        float size = Math.min(40f * density, Math.min(bounds.width(), bounds.height()) / 2f);
        touchBounds.set(bounds.right - size, bounds.bottom - size, bounds.right, bounds.bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        if (outline.isEmpty()) return;
        float radius = 12f * density;
        outlinePaint.setAlpha(Math.round(0.9f * alpha));
        canvas.drawRoundRect(outline, radius, radius, outlinePaint);
        handlePaint.setAlpha(alpha);
        float r = Math.max(2f, touchBounds.width() / 5f);
        canvas.drawCircle(outline.right - r * 1.5f, outline.bottom - r * 1.5f, r, handlePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        outlinePaint.setColorFilter(colorFilter);
        handlePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

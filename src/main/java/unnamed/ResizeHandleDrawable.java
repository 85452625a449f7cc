package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The resize handle of a widget in edit mode: a corner mark at the bottom-right of its bounds,
 * white over a dark outline so it shows on any content. hitArea is the larger square there that
 * starts a resize drag.
 */
public final class ResizeHandleDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF hitArea = new RectF();
    public final float inset;
    public final float length;
    public final float stroke;
    public final float touchSize;

    public ResizeHandleDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        this.inset = 6f * density;
        this.length = 16f * density;
        this.stroke = 3f * density;
        this.touchSize = 48f * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        hitArea.set(bounds.right - touchSize, bounds.bottom - touchSize, bounds.right, bounds.bottom);
        float x = bounds.right - inset;
        float y = bounds.bottom - inset;
        path.reset();
        path.moveTo(x, y - length);
        path.lineTo(x, y);
        path.lineTo(x - length, y);
    }

    @Override
    public void draw(Canvas canvas) {
        int alpha = paint.getAlpha();
        paint.setColor(0x66000000);
        paint.setAlpha(alpha * 0x66 / 255);
        paint.setStrokeWidth(stroke * 2f);
        canvas.drawPath(path, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha(alpha);
        paint.setStrokeWidth(stroke);
        canvas.drawPath(path, paint);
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

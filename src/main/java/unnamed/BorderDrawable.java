/*
 * Paints a rounded rectangle that fills its bounds, then a band of bottomHeight along the bottom
 * edge clipped to the rounded shape, then a rounded outline of strokeWidth on top. Each draw call
 * reuses the same Path and RectF. Only the stroke paint gets a style and width here.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class BorderDrawable extends Drawable {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF rect = new RectF();

    public final float radius;
    public final float strokeWidth;
    public final float bottomHeight;

    public BorderDrawable(float radius, float strokeWidth, float bottomHeight) {
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.bottomHeight = bottomHeight;
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        int count;
        Rect r0 = getBounds();
        this.rect.set(r0);
        this.path.reset();

        Path.Direction direction = Path.Direction.CW;
        this.path.addRoundRect(this.rect, this.radius, this.radius, direction);
        canvas.drawPath(this.path, this.fillPaint);

        // The clip is saved and restored, so it limits only the bottom band and not the outline
        // drawn after it.
        count = canvas.save();
        canvas.clipPath(this.path);
        // The band spans from bottom minus bottomHeight to bottom, so a bottom of 100 and a
        // bottomHeight of 8 give 92 to 100; the clip rounds its lower corners.
        float t = this.rect.bottom;
        canvas.drawRect(
                this.rect.left,
                (t - this.bottomHeight),
                this.rect.right,
                t,
                this.bottomPaint
        );
        canvas.restoreToCount(count);

        // A stroke is centred on its path, so the rect is inset by half the width; a width of 4
        // moves each edge in by 2 and keeps the outline inside the bounds.
        this.rect.inset(
                this.strokeWidth / 2f,
                this.strokeWidth / 2f
        );
        canvas.drawRoundRect(this.rect, this.radius, this.radius, this.strokePaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return -3; // =PixelFormat.TRANSLUCENT
    }
}

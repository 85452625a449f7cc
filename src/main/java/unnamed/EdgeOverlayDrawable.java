package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Drawn over the phone preview of EdgeAdjustDialog: the area past the vertical edge (a fraction
 * of the width) and past the horizontal edge (a fraction of the height) is dimmed, and each edge
 * is marked with a line.
 */
public final class EdgeOverlayDrawable extends Drawable {
    public float verticalEdge = 1f;
    public float horizontalEdge = 1f;
    public final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EdgeOverlayDrawable() {
        shadePaint.setColor(0x66000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(3f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float x = b.left + b.width() * verticalEdge;
        float y = b.top + b.height() * horizontalEdge;
        canvas.drawRect(x, b.top, b.right, b.bottom, shadePaint);
        canvas.drawRect(b.left, y, x, b.bottom, shadePaint);
        canvas.drawLine(x, b.top, x, b.bottom, linePaint);
        canvas.drawLine(b.left, y, b.right, y, linePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadePaint.setAlpha(alpha * 0x66 / 255);
        linePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        linePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

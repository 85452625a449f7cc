package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The desk taskbar's explorer button icon: a globe drawn in its own colours (like the start
 * button's own-coloured icon, it does not follow the palette tint). A filled disc with the
 * equator, two parallels and the central meridians in light strokes. The colours are mine.
 */
public final class ExplorerIconView extends View {
    private static final int GLOBE_COLOR = 0xFF2F7FD8;
    private static final int LINE_COLOR = 0xCCFFFFFF;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ExplorerIconView(Context context) {
        super(context);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(GLOBE_COLOR);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(LINE_COLOR);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0f) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float stroke = Math.max(1f, size / 16f);
        float r = size / 2f - stroke / 2f;
        linePaint.setStrokeWidth(stroke);

        canvas.drawCircle(cx, cy, r, fillPaint);
        // Meridians: the central line and an ellipse half as wide as the disc.
        canvas.drawLine(cx, cy - r, cx, cy + r, linePaint);
        oval.set(cx - r / 2f, cy - r, cx + r / 2f, cy + r);
        canvas.drawOval(oval, linePaint);
        // Equator and the two parallels at half the radius, each a chord of the circle.
        canvas.drawLine(cx - r, cy, cx + r, cy, linePaint);
        float dy = r / 2f;
        float half = (float) Math.sqrt(r * r - dy * dy);
        canvas.drawLine(cx - half, cy - dy, cx + half, cy - dy, linePaint);
        canvas.drawLine(cx - half, cy + dy, cx + half, cy + dy, linePaint);
        canvas.drawCircle(cx, cy, r, linePaint);
    }
}

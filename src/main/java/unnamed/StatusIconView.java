/*
 * Draws a round status badge in one of three looks, chosen by the public state field. It draws a
 * filled circle, opaque in the check state and the same color at low alpha otherwise. On top it
 * draws a white check mark, a clock, or a dot over a stem. Sizes scale with the smaller view side,
 * and stroke widths come from dp values.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public final class StatusIconView extends View {

    private static final int STATE_NORMAL   = 1;
    private static final int STATE_CHECK    = 2;
    private static final int STATE_NO_IMAGE = 3;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only 2 and 3 have their own glyph; every other value draws the dot and stem. onDraw reads
     * this field only on redraw, so call invalidate() after changing it.
     */
    public int state;
    public final Path path;

    public StatusIconView(Context context) {
        super(context);
        path = new Path();
        state = STATE_NORMAL;
    }

    /**
     * For example, 2.2 dp at density 2.0 gives 4.4, which rounds to 4 px.
     */
    public final int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float cx = width / 2.0f;
        float cy = height / 2.0f;
        // For a 100×60 view this gives the center (50, 30) and radius 0.38·60 = 22.8.
        float radius = Math.min(width, height) * 0.38f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(state == STATE_CHECK ? 0xff008b78 : 0x1a008b78);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(2.2f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(state == STATE_CHECK ? 0xffffffff : 0xff008b78);

        if (state == STATE_CHECK) {
            // check mark
            path.reset();
            path.moveTo(cx - radius * 0.42f, cy);
            path.lineTo(cx - radius * 0.12f, cy + radius * 0.30f);
            path.lineTo(cx + radius * 0.46f, cy - radius * 0.32f);
            canvas.drawPath(path, paint);
        } else if (state == STATE_NO_IMAGE) {
            // clock face with two hands
            canvas.drawCircle(cx, cy, radius * 0.56f, paint);
            canvas.drawLine(cx, cy, cx, cy - radius * 0.34f, paint);
            canvas.drawLine(cx, cy, cx + radius * 0.28f, cy + radius * 0.18f, paint);
        } else {
            // dot over a rounded stem
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy - radius * 0.35f, dpToPx(2.3f), paint);
            RectF stem = new RectF(
                    cx - dpToPx(1.8f), cy - radius * 0.05f,
                    cx + dpToPx(1.8f), cy + radius * 0.48f);
            canvas.drawRoundRect(stem, dpToPx(1.8f), dpToPx(1.8f), paint);
        }
    }
}

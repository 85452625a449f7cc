/*
 * View that paints a rounded frame: a filled rounded rectangle, an outer border and a thinner
 * inner stroke, all scaled from the view's shorter side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class RoundedBorderView extends View {
    public final RectF bounds = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedBorderView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (float) getWidth();
        float height = (float) getHeight();
        if (!(width <= 0.0f) && !(height <= 0.0f)) {
            float f = Math.min(width, height) * 0.12f;
            // width now holds the stroke width: an 800-pixel shorter side gives radius 96 and
            // stroke 14.4 unless dpToPx(2) is larger.
            width = Math.max(LauncherUtils.dpToPx(2.0f), Math.min(width, height) * 0.018f);
            this.paint.setShader(null);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(-16777216);
            this.bounds.set(0.0f, 0.0f, getWidth(), getHeight());
            canvas.drawRoundRect(this.bounds, f, f, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(width);
            this.paint.setColor(-8946813);
            float f2 = width / 2.0f;
            // Insetting by half the stroke keeps the centered border stroke fully inside the view.
            this.bounds.set(f2, f2, getWidth() - f2, getHeight() - f2);
            canvas.drawRoundRect(this.bounds, f, f, this.paint);
            this.paint.setStrokeWidth(Math.max(1.0f, width * 0.42f));
            this.paint.setColor(1442840575);
            // The inner stroke sits 0.72 stroke widths further in, its radius shrunk by the stroke
            // width but kept at least 1.
            this.bounds.inset(0.72f * width, 0.72f * width);
            f = Math.max(1.0f, f - width);
            canvas.drawRoundRect(this.bounds, f, f, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
        }
    }
}

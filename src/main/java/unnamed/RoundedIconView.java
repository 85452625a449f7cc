/*
 * View that draws one of two icons with a single reused anti-aliased Paint. The constructor that
 * takes an AppDrawerView selects mode 0: a ring with a lens and handle, in the theme's shadow
 * color and sized in dp. The plain constructor selects mode 1: a rounded frame drawn into a reused
 * RectF and scaled to the view size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class RoundedIconView extends View {
    public final int mode;
    public final Paint paint;
    public final Object data;

    public RoundedIconView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mode = 1;
        this.data = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int mode = this.mode;
        Object data = this.data;
        switch (mode) {
            case 0:
                // Outer ring with a small lens and handle inside it.
                AppDrawerView appDrawerView = (AppDrawerView) data;
                // Sizes are multiples of dpToPx(1): ring radius 18, stroke 1.5, lens radius 6
                // centered 2 up and left, handle from 2 to 8 down and right of the center. If one
                // unit is 3 px, the ring radius is 54 px.
                float dp = appDrawerView.dpToPx(1.0f);
                float width = getWidth() / 2.0f;
                float height = getHeight() / 2.0f;
                int color = appDrawerView.theme.getShadowColor();
                Paint paint = this.paint;
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp * 1.5f);
                canvas.drawCircle(width, height, dp * 18.0f, paint);
                float offset = dp * 2.0f;
                canvas.drawCircle(width - offset, height - offset, 6.0f * dp, paint);
                float handleEnd = 8.0f * dp;
                canvas.drawLine(width + offset, height + offset, width + handleEnd, height + handleEnd, paint);
                return;
            default:
                // Black rounded frame with a grey border and a faint inner highlight.
                RectF rectF = (RectF) data;
                super.onDraw(canvas);
                float frameWidth = getWidth();
                float frameHeight = getHeight();
                // Nothing is drawn while the view has no size.
                if (frameWidth <= 0.0f || frameHeight <= 0.0f) {
                    return;
                }
                // The corner radius is 12% of the shorter side. The border width is 1.8% of the
                // shorter side but never below dipToFloatPx(2). Example: a 500x400 view gets
                // radius 48 and a border of at least 7.2.
                float min = Math.min(frameWidth, frameHeight) * 0.12f;
                float max = Math.max(AppUtils5.dipToFloatPx(2.0f), Math.min(frameWidth, frameHeight) * 0.018f);
                Paint framePaint = this.paint;
                // The Paint is shared across draws, so the shader is cleared and the style set
                // before use.
                framePaint.setShader(null);
                framePaint.setStyle(Paint.Style.FILL);
                framePaint.setColor(-16777216);
                rectF.set(0.0f, 0.0f, frameWidth, frameHeight);
                canvas.drawRoundRect(rectF, min, min, framePaint);
                framePaint.setStyle(Paint.Style.STROKE);
                framePaint.setStrokeWidth(max);
                framePaint.setColor(-8946813);
                float halfStroke = max / 2.0f;
                // Insetting by half the stroke keeps the whole border inside the view.
                rectF.set(halfStroke, halfStroke, frameWidth - halfStroke, frameHeight - halfStroke);
                canvas.drawRoundRect(rectF, min, min, framePaint);
                framePaint.setStrokeWidth(Math.max(1.0f, max * 0.42f));
                framePaint.setColor(1442840575);
                // Example with border 7.2: the highlight is 3.024 wide, inset a further 5.184,
                // with a corner radius of 48 - 7.2 = 40.8.
                float innerInset = max * 0.72f;
                rectF.inset(innerInset, innerInset);
                float innerRadius = Math.max(1.0f, min - max);
                canvas.drawRoundRect(rectF, innerRadius, innerRadius, framePaint);
                framePaint.setStyle(Paint.Style.FILL);
                return;
        }
    }

    public RoundedIconView(AppDrawerView appDrawerView, Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mode = 0;
        this.data = appDrawerView;
    }
}

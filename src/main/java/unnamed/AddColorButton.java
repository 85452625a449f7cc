package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The last cell of the accent color grid: a swatch-sized circle outline with a plus, tinted with
 * the theme color, that opens the custom color entry.
 */
public final class AddColorButton extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AddColorButton(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = ColorSwatchView.sizePx;
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(ColorSwatchView.sizePx, Math.min(getWidth(), getHeight())) / 2f;
        int color = ImageUtils.getThemeColor(getContext());
        // A disabled button keeps its shape but is drawn faint.
        paint.setAlpha(255);
        paint.setColor(isEnabled() ? color : ColorMath.withAlpha(color, 97));

        paint.setStrokeWidth(1.5f * density);
        canvas.drawCircle(cx, cy, radius - paint.getStrokeWidth() / 2f, paint);

        float arm = radius * 0.36f;
        paint.setStrokeWidth(2f * density);
        canvas.drawLine(cx - arm, cy, cx + arm, cy, paint);
        canvas.drawLine(cx, cy - arm, cx, cy + arm, paint);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }
}

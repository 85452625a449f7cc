package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.lanravik.launcher.R;

/**
 * A soft accent dot that the first-run animation moves around: update places it at a centre
 * with a scale and alpha and shows it. The base radius is given in dp.
 */
public final class RippleView extends View {
    private final float baseRadius;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float scale = 1.0f;
    private float rippleAlpha;

    public RippleView(Context context, float radiusDp) {
        super(context);
        this.baseRadius = radiusDp * context.getResources().getDisplayMetrics().density;
        int accent = context.getColor(R.color.first_run_accent);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(accent);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(baseRadius * 0.25f);
        ringPaint.setColor(accent);
        setWillNotDraw(false);
    }

    /** Moves the dot to (x, y) in this view's coordinates and shows it. */
    public final void update(float x, float y, float scale, float alpha) {
        this.centerX = x;
        this.centerY = y;
        this.scale = scale;
        this.rippleAlpha = Math.max(0.0f, Math.min(1.0f, alpha));
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rippleAlpha <= 0.0f || scale <= 0.0f) {
            return;
        }
        float radius = baseRadius * scale;
        int alpha = Math.round(rippleAlpha * 255.0f);
        fillPaint.setAlpha(alpha);
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        // A fainter ring one third wider than the dot.
        ringPaint.setAlpha(Math.round(alpha * 0.35f));
        canvas.drawCircle(centerX, centerY, radius * 1.33f, ringPaint);
    }
}

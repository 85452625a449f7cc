package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The ring behind the restore dialog's status icon: as progress runs from 0 to 1 the ring grows
 * out from the icon and fades. The dialog drives progress with pulseAnimator; reset stops it.
 */
public final class PulseView extends View {
    public float progress;
    public Object pulseAnimator;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PulseView(Context context) {
        super(context);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setColor(0xFF008B78);
        this.ringPaint.setStrokeWidth(3.0f * context.getResources().getDisplayMetrics().density);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /** Stops the pulse and clears the ring. */
    public void reset() {
        Object animator = this.pulseAnimator;
        this.pulseAnimator = null;
        if (animator instanceof Animator) {
            ((Animator) animator).cancel();
        }
        this.progress = 0.0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float p = Math.max(0.0f, Math.min(1.0f, this.progress));
        if (p <= 0.0f || p >= 1.0f) {
            return;
        }
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float maxRadius = Math.min(cx, cy) - this.ringPaint.getStrokeWidth();
        if (maxRadius <= 0.0f) {
            return;
        }
        // The ring starts at half the slot and grows to its edge while fading out.
        float radius = maxRadius * (0.5f + 0.5f * p);
        this.ringPaint.setAlpha(Math.round(255 * (1.0f - p)));
        canvas.drawCircle(cx, cy, radius, this.ringPaint);
    }
}

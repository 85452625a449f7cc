package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A rounded horizontal progress bar in the card's accent colours. startProgress animates it from
 * where it stands to a target over a given time.
 */
public final class ScanProgressBar extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float currentProgress;
    public ValueAnimator animator;

    public ScanProgressBar(Context context, ThemeHelper palette) {
        super(context);
        trackPaint.setColor(palette.dividerColor);
        fillPaint.setColor(palette.style);
    }

    public static void startProgress(ScanProgressBar bar, float target, long duration) {
        bar.cancelAnimation();
        float from = bar.currentProgress;
        float to = Math.max(0f, Math.min(1f, target));
        if (duration <= 0L || from == to) {
            bar.setProgress(to);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> bar.setProgress((Float) a.getAnimatedValue()));
        bar.animator = animator;
        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void setProgress(float progress) {
        this.currentProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void resetProgress() {
        cancelAnimation();
        setProgress(0f);
    }

    @Override
    public void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float radius = h / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (currentProgress > 0f) {
            rect.right = rect.left + Math.max(h, w * currentProgress);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}

package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The cloud category card's status mark: a turning arc while the scan runs, a full ring when it
 * is done.
 */
public final class StatusIndicatorView extends View {
    public final CloudCategoryCard card;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public ValueAnimator animator;
    public float angle;
    public boolean active;

    public StatusIndicatorView(CloudCategoryCard card, Context context) {
        super(context);
        this.card = card;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3f * context.getResources().getDisplayMetrics().density);
    }

    public static void setAnimationActive(StatusIndicatorView view, boolean active, ThemeHelper palette) {
        view.paint.setColor(palette.style);
        view.active = active;
        if (view.animator != null) {
            view.animator.cancel();
            view.animator = null;
        }
        if (active) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
            animator.setDuration(1000L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                view.angle = (Float) a.getAnimatedValue();
                view.invalidate();
            });
            view.animator = animator;
            animator.start();
        }
        view.invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (active) {
            canvas.drawArc(oval, angle, 270f, false, paint);
        } else {
            canvas.drawArc(oval, 0f, 360f, false, paint);
        }
    }
}

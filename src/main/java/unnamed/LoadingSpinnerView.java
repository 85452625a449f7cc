/*
 * Draws a status indicator whose shape depends on mode: 0 is a looping spinner, 1 a check mark, 3
 * a cross, and any other value an exclamation mark. Each shape sits on a disc whose colours follow
 * MathUtils.isDarkMode. An animator running from 0 to 1 is created on attach and torn down on
 * detach, and it reports through an AnimatorUpdateRelay. onDraw turns the progress field into the
 * arc angle, dot sizes, disc growth and check-mark strokes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class LoadingSpinnerView extends View {
    /**
     * Curves and round caps are drawn smoothly.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw instead of allocating a new rectangle in onDraw.
     */
    public final RectF bounds = new RectF();
    public final int mode;

    public ValueAnimator animator;
    public float progress;

    public LoadingSpinnerView(Context context, int mode) {
        super(context);
        this.mode = mode;
        // Ensures onDraw is called for this view.
        setWillNotDraw(false);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh animator is built on each attach, so a view that is reattached starts again from
        // 0.
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Mode 0 loops forever; the other modes play once.
        animator.setDuration(mode == 0 ? 1200L : 520L);
        animator.setRepeatCount(mode == 0 ? ValueAnimator.INFINITE : 0);
        // A linear timing keeps the spinner arc turning at a constant speed.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new AnimatorUpdateRelay(10, this));
        animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Guards against a detach that was not preceded by an attach that created an animator.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean isDark = MathUtils.isDarkMode(getContext());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For example, a 200 by 100 view gives a radius of 28 px and a background disc of 40.6 px.
        float radius = Math.min(getWidth(), getHeight()) * 0.28f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isDark ? 0xFF2D2522 : 0xFFFFEFEA);
        canvas.drawCircle(cx, cy, radius * 1.45f, paint);

        // Mode 0: rotating arc with three pulsing dots below it.
        if (mode == 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 5));
            paint.setColor(isDark ? 0xFFE8C8BF : 0xFF5F2D25);
            bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // The arc is a 270-degree ring whose start angle makes one full turn for each 1200 ms
            // loop.
            canvas.drawArc(bounds, progress * 360f, 270f, false, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(isDark ? 0x88FFFFFF : 0x665F2D25);
            float dotY = cy + radius * 1.55f;
            float spacing = MathUtils.dipToPx(getContext(), 12);
            for (int i = 0; i < 3; i++) {
                // Each dot lags the previous one by 0.18 of a cycle. At progress 0.9 the phases
                // are 0.9, 0.08 and 0.26. The size grows from 3 dp to a peak of 5 dp at phase 0.5.
                float phase = (progress + i * 0.18f) % 1f;
                float dotRadius = MathUtils.dipToPx(getContext(), 3) + MathUtils.dipToPx(getContext(), 2) * (float) Math.sin(phase * Math.PI);
                // The three dots sit at cx minus spacing, at cx, and at cx plus spacing.
                canvas.drawCircle(cx + (i - 1) * spacing, dotY, dotRadius, paint);
            }
            return;
        }

        // Mode 1: growing circle with an animated check mark.
        if (mode == 1) {
            // The scale grows from 0.78 to its full 1.0, which it reaches at progress 2/3.
            float radiusScale = 0.78f + (0.22f * Math.min(1f, progress * 1.5f));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(isDark ? 0xFF3E6335 : 0xFF2E7D32);
            canvas.drawCircle(cx, cy, radius * radiusScale, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 5));
            paint.setColor(0xFFFFFFFF);
            float checkProgress = Math.min(1f, progress * 1.3f);
            float startX = cx - radius * 0.46f;
            float startY = cy + radius * 0.02f;
            float midX = cx - radius * 0.12f;
            float midY = cy + radius * 0.34f;
            float endX = cx + radius * 0.50f;
            float endY = cy - radius * 0.34f;
            canvas.drawLine(startX, startY,
                    MathUtils.interpolate(midX, startX, checkProgress, startX),
                    MathUtils.interpolate(midY, startY, checkProgress, startY), paint);
            if (checkProgress > 0.5f) {
                // The second stroke is drawn only in the second half of checkProgress, mapped onto
                // 0 to 1. For example, checkProgress 0.75 gives 0.5.
                float secondProgress = (checkProgress - 0.5f) * 2f;
                canvas.drawLine(midX, midY,
                        MathUtils.interpolate(endX, midX, secondProgress, midX),
                        MathUtils.interpolate(endY, midY, secondProgress, midY), paint);
            }
            return;
        }

        // Mode 3 draws a cross, any other mode an exclamation mark.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mode == 3 ? (isDark ? 0xFF6B3B32 : 0xFFB3261E) : (isDark ? 0xFF6A5B34 : 0xFFB5881E));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(MathUtils.dipToPx(getContext(), 5));
        paint.setColor(0xFFFFFFFF);
        if (mode == 3) {
            // Each arm reaches 0.34 of the radius from the centre along both diagonals.
            float arm = radius * 0.34f;
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, paint);
            canvas.drawLine(cx + arm, cy - arm, cx - arm, cy + arm, paint);
        } else {
            // The bar runs from 0.46 radius above the centre to 0.14 below it, and the dot sits at
            // 0.48 below.
            canvas.drawLine(cx, cy - radius * 0.46f, cx, cy + radius * 0.14f, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy + radius * 0.48f, MathUtils.dipToPx(getContext(), 3), paint);
        }
    }
}

/*
 * Draws a rounded horizontal progress bar: a tinted track across the full width, overlaid with a
 * gradient fill up to the current fraction. progress is held in 0 to 1 by setProgressInternal,
 * which redraws only on real changes. animateTo sets a start value and can then run a linear
 * ValueAnimator toward 1, whose frames go to FrameUpdateListener. Any running animator is
 * cancelled before a new one starts and when the view leaves its window.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class GradientProgressView extends View {
    public static final int DEFAULT_STATE = 0;
    public final int endColor;
    public final int fillColor;
    public final float density;
    public final RectF bounds = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int startColor;
    /**
     * Null whenever no animation is running; cancelAnimator both stops it and clears it.
     */
    public ValueAnimator animator;
    public float progress = DEFAULT_STATE;

    public GradientProgressView(Context context, ThemeColors colors) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        boolean dark = ThemeColors.isDarkMode(context);
        // Colors are fixed at construction, with the track alpha lower in dark mode (168) than in
        // light mode (208).
        fillColor = ColorTools.withAlpha(colors.iconColor, dark ? 168 : 208);
        startColor = ColorTools.withAlpha(colors.rippleColor, 216);
        endColor = ColorTools.withAlpha(colors.baseColor, 238);
        // The bar carries no spoken content.
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Example: progress 0.4 and 2000 ms show 0.4 at once, then rise linearly to 1.0 over 2 s; a
     * duration of 0 or less only jumps to the value.
     */
    public static void animateTo(GradientProgressView self, float progress, long durationMs) {
        // Cancelling first keeps an older animator from writing frames over the new start value.
        self.cancelAnimator();
        self.setProgressInternal(progress);
        if (durationMs <= 0L) {
            return;
        }
        // Read after the clamp, so 1.3 becomes 1.0 and nothing animates; a change under 0.001
        // leaves the old value as the start.
        float start = self.progress;
        if (start >= 1.0f) {
            return;
        }
        self.animator = ValueAnimator.ofFloat(new float[]{start, 1.0f});
        self.animator.setDuration(durationMs);
        self.animator.setInterpolator(new LinearInterpolator());
        self.animator.addUpdateListener(new FrameUpdateListener(6, self));
        self.animator.start();
    }

    public final void setProgressInternal(float value) {
        // Clamps to 0 to 1, for example 1.3 gives 1.0 and -0.2 gives 0.
        float clamped = Math.max((float) DEFAULT_STATE, Math.min(1.0f, value));
        // Steps under 0.001 are dropped so tiny animator updates don't force a redraw.
        if (Math.abs(this.progress - clamped) < 0.001f) {
            return;
        }
        this.progress = clamped;
        this.invalidate();
    }

    public final void cancelAnimator() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        this.cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        if (width > 0 && height > 0) {
            // Thickness is 5 dp capped at the height but never below 3 dp; at density 2 and height
            // 40 it is 10 px, with inset 15 and radius 5.
            float f = (float) Math.min(height, Math.round(5.0f * this.density));
            float thickness = Math.max((float) Math.round(3.0f * this.density), f);
            // A view shorter than 3 dp gives a negative inset, so the bar spills equally above and
            // below.
            float inset = ((float) height - thickness) / 2.0f;
            float bottom = inset + thickness;
            float floatWidth = width;
            float radius = thickness / 2.0f;
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setShader(null);
            this.paint.setColor(this.fillColor);
            this.bounds.set(0.0f, inset, floatWidth, bottom);
            canvas.drawRoundRect(this.bounds, radius, radius, this.paint);
            // At zero progress only the track is drawn.
            if (this.progress > 0.0f) {
                // Raised to at least the thickness so a small value still shows a round dot, for
                // example width 300 at 0.01 gives 3, raised to 10.
                float progressRight = Math.max(floatWidth * this.progress, thickness);
                this.bounds.set(0.0f, inset, progressRight, bottom);
                // The gradient spans only the filled part, so both end colors show at any
                // progress.
                this.paint.setShader(new LinearGradient(0.0f, 0.0f, progressRight, 0.0f, this.startColor, this.endColor, Shader.TileMode.CLAMP));
                canvas.drawRoundRect(this.bounds, radius, radius, this.paint);
                this.paint.setShader(null);
            }
        }
    }
}

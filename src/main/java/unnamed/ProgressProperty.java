/*
 * A float property over a Drawable, with a kind switch between a progress indicator and a
 * MaterialButton path; the only constructor sets kind 0, the indicator path. The value is on a 0
 * to 10000 scale: getValue multiplies the indicator's progressFraction by 10000 and setValue
 * divides by it. Setting a value also drives a fade: levels from 1000 to 9000 target full
 * visibility and others target none. A 500 ms ValueAnimator, created lazily on the drawable, runs
 * forward or in reverse when that target changes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.lanravik.launcher.R;
import com.google.android.material.button.MaterialButton;

public final class ProgressProperty extends Converters {
    public final int kind;

    public ProgressProperty() {
        this.kind = 0;
    }

    @Override
    public final void setValue(Drawable drawable, float f) {
        switch (this.kind) {
            case 0:
                ProgressIndicatorDrawable progressDrawable = (ProgressIndicatorDrawable) drawable;
                // E.g. a value of 2500 stores a progressFraction of 0.25.
                progressDrawable.indicator.progressFraction = f / 10000.0f;
                progressDrawable.invalidateSelf();
                // Truncated to a whole level for the band check, so 999.9 becomes 999 and counts
                // as outside.
                int i = (int) f;
                // When the spec says not to animate, only the progress changes and the fade is
                // left alone.
                if (progressDrawable.spec.shouldAnimate(true)) {
                    Context context = progressDrawable.context;
                    // The animator and both interpolators are built once per drawable and reused,
                    // with linear passed as the default for each theme lookup.
                    if (progressDrawable.levelAnimator == null) {
                        LinearInterpolator linearInterpolator = AnimationMath.LINEAR_INTERPOLATOR;
                        progressDrawable.enterInterpolator = LauncherUtils2.resolveMotionInterpolator(context, R.attr.motionEasingStandardInterpolator, linearInterpolator);
                        progressDrawable.exitInterpolator = LauncherUtils2.resolveMotionInterpolator(context, R.attr.motionEasingEmphasizedAccelerateInterpolator, linearInterpolator);
                        progressDrawable.levelAnimator = new ValueAnimator();
                        progressDrawable.levelAnimator.setDuration(500L);
                        progressDrawable.levelAnimator.setFloatValues(0.0f, 1.0f);
                        progressDrawable.levelAnimator.setInterpolator(null);
                        progressDrawable.levelAnimator.addUpdateListener(new ViewUpdateListener(5, progressDrawable));
                    }
                    float level = i;
                    // Example: 5000 gives 1 (fade in), 500 or 9500 give 0 (fade out).
                    float f2 = (level < 1000.0f || level > 9000.0f) ? 0.0f : 1.0f;
                    float f3 = progressDrawable.targetLevel;
                    ValueAnimator valueAnimator = progressDrawable.levelAnimator;
                    // Only a change of target restarts the fade, and a fade still running toward
                    // the old target is cancelled first.
                    if (f2 != f3) {
                        if (valueAnimator.isRunning()) {
                            progressDrawable.levelAnimator.cancel();
                        }
                        progressDrawable.targetLevel = f2;
                        // Fading in runs the animator forward with the enter curve; fading out
                        // reverses it with the exit curve.
                        if (f2 == 1.0f) {
                            progressDrawable.activeInterpolator = progressDrawable.enterInterpolator;
                            progressDrawable.levelAnimator.start();
                            return;
                        } else {
                            progressDrawable.activeInterpolator = progressDrawable.exitInterpolator;
                            progressDrawable.levelAnimator.reverse();
                            return;
                        }
                    }
                    // Same target while a fade runs: leave it to finish.
                    if (valueAnimator.isRunning()) {
                        return;
                    }
                    // Same target and idle: set fadeFraction to it directly.
                    progressDrawable.indicator.fadeFraction = f2;
                    progressDrawable.invalidateSelf();
                    return;
                }
                return;
            // Other kinds treat the object as a MaterialButton and delegate to its static
            // accessors.
            default:
                MaterialButton.c((MaterialButton) (Object) drawable, f);
                return;
        }
    }

    @Override
    public final float getValue(Drawable drawable) {
        switch (this.kind) {
            case 0:
                return ((ProgressIndicatorDrawable) drawable).indicator.progressFraction * 10000.0f;
            default:
                return MaterialButton.b((MaterialButton) (Object) drawable);
        }
    }
}

/*
 * Adapts two float-valued properties to a FloatPropertyAccessor, with the kind chosen at
 * construction selecting the target. Kind 0 treats the object as a ProgressIndicatorDrawable: it
 * stores the value as a fraction and also drives an amplitude animation. That animation moves
 * toward full amplitude for mid-range levels and toward zero near either end. Any other kind hands
 * both directions to static MaterialButton helpers. For kind 0, getValue inverts setValue, so code
 * that reads and writes through this property sees one 0..10000 scale.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import com.lanravik.launcher.R;
import com.google.android.material.button.MaterialButton;

public final class FloatValueProperty extends FloatPropertyAccessor {
    /**
     * Any value other than 0 selects the MaterialButton branch in both methods.
     */
    public final int kind;

    public FloatValueProperty(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void setValue(Object obj, float value) {
        switch (kind) {
            case 0:
                {
                    ProgressIndicatorDrawable drawable = (ProgressIndicatorDrawable) obj;
                    // the value is a level in the range 0..10000
                    drawable.indicatorState.fraction = value / 10000.0F;
                    // Redraws as soon as the fraction changes, so new progress shows even when the
                    // amplitude logic below is skipped.
                    drawable.invalidateSelf();
                    // The level is truncated to an int before the band test below. For example,
                    // 999.7 counts as 999 and stays outside the band.
                    int level = (int) value;
                    // When the spec rules out animation, only the fraction is updated and the
                    // amplitude state is left unchanged.
                    if (drawable.spec.shouldAnimate(true)) {
                        Context context = drawable.context;
                        // The animator and both interpolators are created on the first animated
                        // update and reused afterwards. Later calls only start, reverse or cancel
                        // the animator.
                        if (drawable.amplitudeAnimator == null) {
                            LinearInterpolator linear = Interpolators.LINEAR;
                            drawable.showInterpolator = ThemeUtils.resolveInterpolator(context, R.attr.motionEasingStandardInterpolator, linear);
                            drawable.hideInterpolator = ThemeUtils.resolveInterpolator(context, R.attr.motionEasingEmphasizedAccelerateInterpolator, linear);
                            (drawable.amplitudeAnimator = new ValueAnimator()).setDuration(500L);
                            drawable.amplitudeAnimator.setFloatValues(0.0F, 1.0F);
                            // No interpolator is set on the animator itself. The easing for each
                            // direction is recorded separately in activeInterpolator below.
                            drawable.amplitudeAnimator.setInterpolator(null);
                            drawable.amplitudeAnimator.addUpdateListener(new ValueUpdateListener(8, drawable));
                        }
                        float levelValue = level;
                        float target;
                        // Levels 1000 through 9000 inclusive, that is fractions 0.1 to 0.9, target
                        // amplitude 1. For example, level 500 targets 0 and level 5000 targets 1.
                        if (levelValue >= 1000.0F && levelValue <= 9000.0F) {
                            target = 1.0F;
                        } else {
                            target = 0.0F;
                        }
                        float current = drawable.targetAmplitude;
                        ValueAnimator animator = drawable.amplitudeAnimator;
                        // Only a change of target moves the animation. Any run in progress is
                        // cancelled first; start then plays 0 to 1 to show, and reverse plays back
                        // toward 0 to hide.
                        if (target != current) {
                            if (animator.isRunning()) {
                                drawable.amplitudeAnimator.cancel();
                            }
                            drawable.targetAmplitude = target;
                            if (target == 1.0F) {
                                drawable.activeInterpolator = drawable.showInterpolator;
                                drawable.amplitudeAnimator.start();
                            } else {
                                drawable.activeInterpolator = drawable.hideInterpolator;
                                drawable.amplitudeAnimator.reverse();
                            }
                        } else if (!animator.isRunning()) {
                            drawable.indicatorState.amplitudeFraction = target;
                            drawable.invalidateSelf();
                        }
                    }
                    return;
                }
            default:
                MaterialButton.c((MaterialButton) obj, value);
                return;
        }
    }

    @Override
    public final float getValue(Object obj) {
        switch (kind) {
            case 0:
                // Scales the fraction back to the level range. For example, 0.25 reads as 2500.
                return ((ProgressIndicatorDrawable) obj).indicatorState.fraction * 10000.0F;
            default:
                return MaterialButton.b((MaterialButton) obj);
        }
    }
}

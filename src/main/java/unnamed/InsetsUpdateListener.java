package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.util.Collections;

/**
 * Each frame of an insets animation: moves the animation's progress, works out the insets of the
 * changing types between their start and end values, and hands them to the view's callbacks.
 */
public final class InsetsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimationState state;
    public final WindowInsetsCompat targetInsets;
    public final WindowInsetsCompat startInsets;
    public final int typeMask;
    public final View view;

    public InsetsUpdateListener(InsetsAnimationState state, WindowInsetsCompat targetInsets,
                                WindowInsetsCompat startInsets, int typeMask, View view) {
        this.state = state;
        this.targetInsets = targetInsets;
        this.startInsets = startInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.state.impl.setProgress(animator.getAnimatedFraction());
        WindowInsetsCompat insets = interpolate(this.targetInsets, this.startInsets,
                this.state.impl.getInterpolatedValue(), this.typeMask);
        InsetsAnimationDispatcher.dispatchProgress(this.view, insets, Collections.singletonList(this.state));
    }

    /**
     * The target insets, with each type in the mask moved back toward its start value by the part
     * of the animation still to run (1 - fraction). Types outside the mask keep their target value.
     */
    public static WindowInsetsCompat interpolate(WindowInsetsCompat target, WindowInsetsCompat start,
                                                 float fraction, int typeMask) {
        WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(target);
        for (int type = 1; type <= 256; type <<= 1) {
            Insets targetValue = target.getInsets(type);
            if ((typeMask & type) == 0) {
                builder.setInsets(type, targetValue);
                continue;
            }
            Insets startValue = start.getInsets(type);
            float remaining = 1.0f - fraction;
            builder.setInsets(type, Insets.of(
                    Math.max(0, targetValue.left - (int) (0.5 + (targetValue.left - startValue.left) * remaining)),
                    Math.max(0, targetValue.top - (int) (0.5 + (targetValue.top - startValue.top) * remaining)),
                    Math.max(0, targetValue.right - (int) (0.5 + (targetValue.right - startValue.right) * remaining)),
                    Math.max(0, targetValue.bottom - (int) (0.5 + (targetValue.bottom - startValue.bottom) * remaining))));
        }
        return builder.build();
    }
}

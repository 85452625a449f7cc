package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.util.Collections;

/**
 * Each frame of a WindowInsetsAnimator animation: moves the animation's progress to the animator's
 * fraction and dispatches insets that go from the starting ones to the target ones in the types
 * of mask (the other types keep the target values).
 */
public final class InsetsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimationState state;
    public final WindowInsetsCompat target;
    public final WindowInsetsCompat start;
    public final int mask;
    public final View view;

    public InsetsUpdateListener(InsetsAnimationState state, WindowInsetsCompat target, WindowInsetsCompat start, int mask, View view) {
        this.state = state;
        this.target = target;
        this.start = start;
        this.mask = mask;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.state.impl.setProgress(animator.getAnimatedFraction());
        float fraction = this.state.impl.getInterpolatedValue();
        WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(this.target);
        for (int type = 1; type <= 256; type <<= 1) {
            Insets to = this.target.getInsets(type);
            if ((this.mask & type) == 0) {
                builder.setInsets(type, to);
                continue;
            }
            Insets from = this.start.getInsets(type);
            // What is left of the way to the target is taken off it, rounded and never below 0.
            float rest = 1.0f - fraction;
            builder.setInsets(type, Insets.of(
                    Math.max(0, to.left - (int) (0.5f + (to.left - from.left) * rest)),
                    Math.max(0, to.top - (int) (0.5f + (to.top - from.top) * rest)),
                    Math.max(0, to.right - (int) (0.5f + (to.right - from.right) * rest)),
                    Math.max(0, to.bottom - (int) (0.5f + (to.bottom - from.bottom) * rest))));
        }
        InsetsAnimationDispatcher.dispatchProgress(this.view, builder.build(), Collections.singletonList(this.state));
    }
}

package tools;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Small view animations of the settings screens: fading a view's background between two colours
 * and fading a view's alpha.
 */
public final class AnimHelper {
    public static final long DEFAULT_DURATION = 300L;

    private AnimHelper() {
    }

    public static void animateBackground(View view, int fromColor, int toColor) {
        animateBackgroundColor(view, fromColor, toColor, DEFAULT_DURATION, null);
    }

    public static void animateBackgroundColor(final View view, int fromColor, int toColor, long duration,
                                              Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> view.setBackgroundColor((Integer) animation.getAnimatedValue()));
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public static void fadeTo(float alpha, View view, long duration, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), alpha);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}

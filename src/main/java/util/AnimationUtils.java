package util;

import android.view.View;

import anim.Interpolators;

/** Fades several views together. */
public final class AnimationUtils {
    private static final long FADE_DURATION = 250;

    private AnimationUtils() {
    }

    /** Animates each view's opacity to alpha. */
    public static void animateAlpha(float alpha, View... views) {
        for (View view : views) {
            if (view != null) {
                view.animate().cancel();
                view.animate().alpha(alpha).setDuration(FADE_DURATION).setInterpolator(Interpolators.DEFAULT).start();
            }
        }
    }

    /** Sets each view's opacity to progress (0 hidden, 1 shown) at once, as a board is dragged over them. */
    public static void applyProgress(float progress, View... views) {
        float alpha = Math.max(0f, Math.min(1f, progress));
        for (View view : views) {
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }
}

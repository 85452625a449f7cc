/*
 * Static one-call wrappers over WindowInsets.Builder, WindowInsetsController and
 * WindowInsetsAnimation (API 30 types), used for insets, system bar appearance and behavior, and
 * inset animations.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsCompatHelper {
    /**
     * Does nothing.
     */
    public static void noOp() {
    }

    public static void setInset(WindowInsets.Builder lastInsets, int typeMask, Insets insets) {
        lastInsets.setInsets(typeMask, insets);
    }

    public static void clearAppearance(WindowInsetsController insetsController) {
        // With mask 0, no appearance bit is changed.
        insetsController.setSystemBarsAppearance(0, 0);
    }

    public static void setLightNavigationBars(WindowInsetsController insetsController) {
        // setSystemBarsAppearance(appearance, mask) sets the masked bits to appearance; 16 is
        // APPEARANCE_LIGHT_NAVIGATION_BARS.
        insetsController.setSystemBarsAppearance(16, 16);
    }

    public static void clearLightNavigationBars(WindowInsetsController insetsController) {
        // Mask 16 with value 0 clears only the light navigation bar bit.
        insetsController.setSystemBarsAppearance(0, 16);
    }

    public static void setLightStatusBars(WindowInsetsController insetsController) {
        // 8 is APPEARANCE_LIGHT_STATUS_BARS.
        insetsController.setSystemBarsAppearance(8, 8);
    }

    public static void clearLightStatusBars(WindowInsetsController insetsController) {
        // Clears only bit 8, leaving the other appearance bits as they are.
        insetsController.setSystemBarsAppearance(0, 8);
    }

    public static void setTransientBarsBySwipe(WindowInsetsController insetsController) {
        // Behavior 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE.
        insetsController.setSystemBarsBehavior(2);
    }

    public static WindowInsetsAnimation.Bounds createAnimationBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}

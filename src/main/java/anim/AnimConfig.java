package anim;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/** Timing of the board show and hide animations. */
public final class AnimConfig {
    /** Multiplies the base durations; the same scale as Interpolators.durationScale. */
    public static final int durationScale = Interpolators.durationScale;
    public static final TimeInterpolator showInterpolator = new DecelerateInterpolator();
    public static final TimeInterpolator hideInterpolator = new AccelerateInterpolator();

    private AnimConfig() {
    }
}

package unnamed;

import android.view.animation.Interpolator;

/**
 * One running window-insets animation: the inset types it moves, and its timing and progress,
 * kept by its implementation.
 */
public final class InsetsAnimationState {
    public final AnimatedValue impl;

    public InsetsAnimationState(int typeMask, Interpolator interpolator, long durationMillis) {
        this.impl = new InsetsAnimationDispatcher(typeMask, interpolator, durationMillis);
    }
}

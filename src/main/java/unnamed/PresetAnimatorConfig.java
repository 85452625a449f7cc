package unnamed;

import android.view.animation.Interpolator;

/**
 * Timing, easing and colors that a view animator runs with.
 */
public final class PresetAnimatorConfig {
    public long duration;
    public Interpolator interpolator;
    public Object colorScheme;
}

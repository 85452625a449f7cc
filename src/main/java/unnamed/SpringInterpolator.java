package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

/**
 * A damped spring: it overshoots the end a little and settles on it.
 */
public final class SpringInterpolator implements Interpolator, TimeInterpolator {
    public static final float DAMPING = 5.5f;
    public static final float FREQUENCY = 9.0f;

    @Override
    public final float getInterpolation(float t) {
        if (t <= 0f) {
            return 0f;
        }
        if (t >= 1f) {
            return 1f;
        }
        return (float) (1.0 - Math.exp(-DAMPING * t) * Math.cos(FREQUENCY * t));
    }
}

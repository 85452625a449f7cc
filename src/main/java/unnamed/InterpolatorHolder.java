/*
 * Shares one PathInterpolator, a cubic curve with control points (0.2, 0) and (0, 1).
 */
package unnamed;

import android.view.animation.PathInterpolator;

public abstract class InterpolatorHolder {
    public static final PathInterpolator STANDARD_INTERPOLATOR =
            new PathInterpolator(0.2f, 0f, 0f, 1f);
}

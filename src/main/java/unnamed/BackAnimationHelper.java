package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.PathInterpolator;

/**
 * Base of the predictive-back animations of a container view: the view they move and the curve
 * that maps the raw back progress to the animated one (fast start, gentle end).
 */
public abstract class BackAnimationHelper {
    public final View view;
    public final TimeInterpolator interpolator = new PathInterpolator(0.1f, 0.1f, 0.0f, 1.0f);

    public BackAnimationHelper(View view) {
        this.view = view;
    }
}

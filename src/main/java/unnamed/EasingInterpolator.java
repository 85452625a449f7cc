package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * The easing curves of the launcher's motion. Kind 1 is the standard curve that starts quickly
 * and settles slowly; any other kind is linear.
 */
public final class EasingInterpolator implements Interpolator {
    public final int kind;
    public final Interpolator curve;

    public EasingInterpolator(int kind) {
        this.kind = kind;
        this.curve = kind == 1 ? new PathInterpolator(0.4f, 0f, 0.2f, 1f) : null;
    }

    @Override
    public float getInterpolation(float input) {
        return curve != null ? curve.getInterpolation(input) : input;
    }
}

package unnamed;

import android.view.animation.Interpolator;

/**
 * Polynomial curves by kind: 0 cubic ease-out ((t-1)^3 + 1) and 1 quintic ease-out
 * ((t-1)^5 + 1), the scroll curves of InterpolatorFactory and InterpolatorCache (their cases 7
 * and 8); 2 quintic ease-in (t^5), the drag auto-scroll's time ramp, and 3 quintic ease-out, its
 * distance cap (SwipeDragCallback).
 */
public final class CurveInterpolator implements Interpolator {
    public final int kind;

    public CurveInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float t) {
        switch (kind) {
            case 0: {
                float u = t - 1.0f;
                return u * u * u + 1.0f;
            }
            case 2:
                return t * t * t * t * t;
            default: {
                float u = t - 1.0f;
                return u * u * u * u * u + 1.0f;
            }
        }
    }
}

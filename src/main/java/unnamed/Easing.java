package unnamed;

import android.view.animation.Interpolator;

/** Fixed easing curves: kind 0 stays at 0, kind 1 decelerates, any other kind is linear. */
public final class Easing implements Interpolator {
    public final int kind;

    public Easing(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float t) {
        switch (kind) {
            case 0:
                return 0f;
            case 1:
                return 1f - (1f - t) * (1f - t);
            default:
                return t;
        }
    }
}

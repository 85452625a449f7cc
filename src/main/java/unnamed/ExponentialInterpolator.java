/*
 * Android interpolator built on curve. Up to f = 1/8, curve is 8f minus (1 − e^(−8f)); past that
 * it is a lerp step. normalizer scales curve(1) to 1, so offset computes to about zero and is
 * added to positive outputs only.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class ExponentialInterpolator implements Interpolator {

    public static final float normalizer;
    public static final float offset;

    static {
        float value = curve(1.0f);
        normalizer = 1.0f / value;
        offset = 1.0f - (curve(1.0f) * normalizer);
    }

    public static float curve(float f) {
        float exp;
        float scaled = f * 8.0f;
        if (scaled < 1.0f) {
            exp = 1.0f - (float) Math.exp(-scaled);
        } else {
            return DrawableFactory.lerp(1.0f, (float) Math.exp(1.0f - scaled), 0.63212055f, 0.36787945f);
        }
        return scaled - exp;
    }

    @Override
    public final float getInterpolation(float f) {
        float value = normalizer * curve(f);
        return value > 0.0f ? value + offset : value;
    }
}

/*
 * Returns 1 − cos(2π·1.15·t)·e^(−4.5t). It is 0 at t=0, overshoots and swings around 1, and
 * reaches about 0.9935 at t=1.
 */
package unnamed;

import android.animation.TimeInterpolator;

/**
 * Damped cosine: swings around 1 with an exponentially decaying amplitude.
 */
public final class DampedCosineInterpolator implements TimeInterpolator {

    private static final float EXPONENTIAL_DECAY = 4.5f;
    private static final double OSCILLATION_FREQUENCY = 1.15;

    @Override
    public final float getInterpolation(float input) {
        double decay = Math.exp(-EXPONENTIAL_DECAY * input);
        double oscillation = Math.cos(input * OSCILLATION_FREQUENCY * 2.0 * Math.PI);
        return (float) (1.0 - oscillation * decay);
    }
}

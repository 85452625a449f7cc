/*
 * Delegates to FloatEvaluator and floors small results at zero, so a fade that ends near zero
 * lands exactly at 0.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

/**
 * Evaluates floats, snapping any result below 0.1 to 0.
 */
public final class ThresholdFloatEvaluator implements TypeEvaluator<Float> {
    public final FloatEvaluator evaluator;

    public ThresholdFloatEvaluator() {
        evaluator = new FloatEvaluator();
    }

    @Override
    public final Float evaluate(final float fraction, final Float startValue, final Float endValue) {
        final float result = evaluator.evaluate(fraction, startValue, endValue);
        // Negative results also become 0. A fraction of 0.5 from 0 to 0.15 gives 0.075, which
        // becomes 0, while 0.8 is kept.
        return result < 0.1f ? 0f : result;
    }

}

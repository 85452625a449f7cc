package unnamed;

/**
 * Maps a fraction (0..1) to a value; NaN means no value at that point. The static helpers blend
 * linearly between two values.
 */
public interface Interpolation {
    float getValue(float fraction);

    static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    static int lerp(int start, float fraction, int end) {
        return start + Math.round(fraction * (end - start));
    }

    static int lerpInt(int start, float fraction, int end) {
        return lerp(start, fraction, end);
    }

    /**
     * Blends from startValue to endValue while fraction goes from startFraction to endFraction;
     * outside that range the nearer end value holds.
     */
    static float bezierFactor(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) return startValue;
        if (fraction > endFraction) return endValue;
        return lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }
}

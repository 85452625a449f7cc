package unnamed;

/**
 * Maps linear progress 0..1 to eased progress. of(0) eases out (quadratic), of(1) eases in and
 * out (cubic).
 */
public interface EasingCurve {
    float interpolate(float t);

    default float getInterpolation(float t) {
        return interpolate(t);
    }

    static EasingCurve of(int kind) {
        if (kind == 1) {
            return t -> t < 0.5f ? 4f * t * t * t : 1f - (float) Math.pow(-2f * t + 2f, 3) / 2f;
        }
        return t -> 1f - (1f - t) * (1f - t);
    }
}

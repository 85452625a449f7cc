package easing;

/** The easing curve of the sphere animations: a cubic ease-in-out over 0..1. */
public final class EasingCurves {
    public static final EasingCurves DEFAULT = new EasingCurves();

    private EasingCurves() {
    }

    public float ease(float t) {
        if (t < 0.5f) {
            return 4f * t * t * t;
        }
        float f = -2f * t + 2f;
        return 1f - f * f * f / 2f;
    }
}

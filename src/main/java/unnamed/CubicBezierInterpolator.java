/*
 * Evaluates cubic Bézier easing curves whose endpoints are fixed at (0,0) and (1,1) and whose
 * control points are (x1,y1) and (x2,y2). interpolate maps a progress value to an eased value by
 * solving x(t) = input for t and then returning y(t). Four preset curves are built in the static
 * block. The static helpers clamp, blend and turn elapsed time into progress, and the drag fields
 * are kept separately from the curve.
 */
package unnamed;

public final class CubicBezierInterpolator {
    public static final CubicBezierInterpolator EASE;
    public static final CubicBezierInterpolator EASE_IN;
    public static final CubicBezierInterpolator EASE_IN_OUT;
    public static final CubicBezierInterpolator EASE_OUT;
    public float x1;
    public float x2;
    public float y1;
    public float y2;
    /** A drag's position and release velocity, kept here by the wheel's fling handling. */
    public float x;
    public float y;
    public float velocityX;
    public float velocityY;

    public CubicBezierInterpolator(float f, float f2, float f3, float f4) {
        this.x1 = f;
        this.y1 = f2;
        this.x2 = f3;
        this.y2 = f4;
    }

    /**
     * t is the curve parameter and f2, f3 are the two inner control coordinates. The passed sum is
     * 3(1−t)²t·f2 + 3(1−t)t²·f3, combined with t three times by productPlus. For t = 0.5 and
     * control values 0.42 and 1.0, the sum is 0.1575 + 0.375 = 0.5325.
     */
    public static float cubicBezier(float f, float f2, float f3) {
        float f4 = 1.0f - f;
        float f5 = f4 * 3.0f;
        return MathUtils.productPlus(f, f, f, (f5 * f * f * f3) + (f4 * f5 * f * f2));
    }

    public static float clamp01(float f) {
        if (f < 0.0f) {
            return 0.0f;
        }
        return Math.min(1.0f, f);
    }

    public static float lerp(float f, float f2, float f3) {
        return MathUtils.diffMulAdd(f2, f, f3, f);
    }

    /**
     * A zero or negative duration acts as a step, giving 1 once now reaches startAt. With startAt
     * 1000 and duration 200, now 1100 gives 0.5, and now 1300 is clamped to 1.
     */
    public static float elapsedProgress(long now, long startAt, long durationMs) {
        if (durationMs <= 0) {
            return now >= startAt ? 1.0f : 0.0f;
        }
        return clamp01(((float) (now - startAt)) / ((float) durationMs));
    }

    // Solves x(t) = input with Newton's method, falls back to bisection, then returns y(t).
    public float interpolate(float f) {
        float clamp01 = clamp01(f);
        // The endpoints map to themselves, so no solving is needed for them.
        if (clamp01 <= 0.0f || clamp01 >= 1.0f) {
            return clamp01;
        }
        float f2 = this.x2;
        float f3 = this.x1;
        float f4 = clamp01;
        boolean converged = false;
        // Newton iteration starts at t = input and runs at most 8 steps. f6 is dx/dt, and a
        // near-flat slope (below 1e-6) stops the loop so the step never divides by almost zero.
        for (int i = 0; i < 8; i++) {
            float cubicBezier = cubicBezier(f4, f3, f2) - clamp01;
            if (Math.abs(cubicBezier) < 1.0E-5f) {
                converged = true;
                break;
            }
            float f5 = 1.0f - f4;
            float f6 = MathUtils.diffMulAdd(1.0f, f2, f4 * 3.0f * f4, MathUtils.diffMulAdd(f2, f3, f5 * 6.0f * f4, f5 * 3.0f * f5 * f3));
            if (Math.abs(f6) < 1.0E-6f) {
                break;
            }
            f4 -= cubicBezier / f6;
        }
        // If Newton's method did not converge, bisection runs on [0,1] for at most 30 steps. It
        // restarts from the input and narrows the range toward the t whose x matches.
        if (!converged) {
            float low = 0.0f;
            float f7 = 1.0f;
            f4 = clamp01;
            for (int i2 = 0; i2 < 30; i2++) {
                float cubicBezier2 = cubicBezier(f4, f3, f2);
                if (Math.abs(cubicBezier2 - clamp01) < 1.0E-5f) {
                    break;
                }
                if (cubicBezier2 < clamp01) {
                    low = f4;
                } else {
                    f7 = f4;
                }
                f4 = (low + f7) / 2.0f;
            }
        }
        // The solved t is fed through the same polynomial with the y control points.
        return cubicBezier(f4, this.y1, this.y2);
    }

    static {
        EASE = new CubicBezierInterpolator(0.25f, 0.1f, 0.25f, 1.0f);
        EASE_IN = new CubicBezierInterpolator(0.42f, 0.0f, 1.0f, 1.0f);
        EASE_OUT = new CubicBezierInterpolator(0.0f, 0.0f, 0.58f, 1.0f);
        EASE_IN_OUT = new CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 1.0f);
    }

    public CubicBezierInterpolator() {
    }
}

package unnamed;

/**
 * Arithmetic helpers of the grid preview drawing.
 */
public final class DrawableFactory {

    private DrawableFactory() {
    }

    /** Where content of size total starts to sit centred in avail: (avail - total) / divisor + offset. */
    public static float centerOffset(float avail, float total, float divisor, float offset) {
        return (avail - total) / divisor + offset;
    }

    /** (target - start) * fraction + base: with base = start, the point fraction of the way to target. */
    public static float lerp(float target, float start, float fraction, float base) {
        return (target - start) * fraction + base;
    }
}

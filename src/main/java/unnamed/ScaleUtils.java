package unnamed;

/**
 * Scales sizes by a factor with a lower bound.
 */
public final class ScaleUtils {

    private ScaleUtils() {
    }

    /**
     * Math.round(value * factor), but never below min. For example 100 at 0.382 gives 38.
     */
    public static int scale(float value, float factor, int min) {
        return Math.max(min, Math.round(value * factor));
    }
}

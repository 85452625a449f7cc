package timing;

import anim.AnimConfig;

/**
 * Turns the distance a board still has to travel into an animation duration: the full travel
 * (from min to max) takes FULL_DURATION, a shorter one the same share of it.
 */
public class DurationCalculator {
    /** The full-travel duration, the same base as the board's fixed hide duration. */
    public static final long FULL_DURATION = AnimConfig.durationScale * 250L;

    public long calculate(int min, int max, int distance) {
        int range = max - min;
        if (range <= 0) {
            return 0;
        }
        float fraction = (distance - min) / (float) range;
        fraction = Math.max(0f, Math.min(1f, fraction));
        return (long) (FULL_DURATION * fraction);
    }
}

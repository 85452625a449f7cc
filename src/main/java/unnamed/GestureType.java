package unnamed;

/**
 * The gesture a feature guide acts out, and how its motion eases: a tap or hold moves quickly
 * and settles, a swipe moves evenly, and NONE does not move.
 */
public enum GestureType {
    NONE,
    TAP,
    HOLD,
    UP,
    DOWN,
    LEFT;

    public float interpolate(float fraction) {
        float t = Math.max(0f, Math.min(1f, fraction));
        switch (this) {
            case NONE:
                return 0f;
            case TAP:
            case HOLD:
                return 1f - (1f - t) * (1f - t);
            default:
                return t;
        }
    }
}

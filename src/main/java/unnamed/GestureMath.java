package unnamed;

/**
 * Scales the app-transition effect by its strength setting (0 to 100, default 50).
 */
public final class GestureMath {
    /** The dim over the home screen at full strength and full progress. */
    public static final float MAX_DIM = 0.4F;

    private GestureMath() {
    }

    /** The strength as a fraction: 50 gives 0.5; values outside 0..100 are clamped. */
    public static float strengthFraction(int strength) {
        return Math.max(0.0F, Math.min(1.0F, strength / 100.0F));
    }

    /** The dim for a gesture at the given progress (0 to 1): none at rest, growing with progress. */
    public static float dimFor(int strength, float progress) {
        float amount = Math.max(0.0F, Math.min(1.0F, progress));
        return MAX_DIM * strengthFraction(strength) * amount;
    }
}

package unnamed;

/**
 * The Holo wheel's auto-spin step, in pixels of scroll per frame (ScrollRunnable turns the wheel by
 * (scrollDx, -scrollDy) every 16 ms: the same turn the settings preview spins with).
 */
public final class WheelDefaults {
    public static final float scrollDx = 0.16f;
    public static final float scrollDy = -0.08f;

    private WheelDefaults() {
    }
}

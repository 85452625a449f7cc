package unnamed;

/**
 * Timing of one view animation: duration and start delay in milliseconds, the interpolator, and
 * the scale applied to the duration (1 unless the system animation scale says otherwise).
 */
public final class AnimParams {
    public long duration;
    public long startDelay;
    public Object interpolator;
    public float durationScale = 1.0f;
}

package unnamed;

/**
 * Timing of a view animation: duration and start delay in ms, the interpolator, the per-item delay
 * step (baseOffset), the distance a view travels (baseValue) and the system animation scale the
 * duration is multiplied by (durationScale; 0 means unscaled).
 */
public final class AnimatorConfig {
    public long duration;
    public long startDelay;
    public Object interpolator;
    public int baseOffset;
    public float baseValue;
    public float durationScale;
}

package unnamed;

/**
 * Timing of a view animation: duration and start delay in ms, the interpolator, the per-item delay
 * step (baseOffset) and the distance a view travels (baseValue).
 */
public final class AnimatorConfig {
    public long duration;
    public long startDelay;
    public Object interpolator;
    public int baseOffset;
    public float baseValue;
}

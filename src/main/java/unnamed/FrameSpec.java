package unnamed;

/**
 * One step of a tap-indicator timeline: when it shows, its scale and opacity, the window in
 * which it eases to its target scale and opacity, and when it hides and for how long.
 */
public final class FrameSpec {
    public final long startTime;
    public final float scale;
    public final float opacity;
    public final long easeStart;
    public final long easeEnd;
    public final float targetScale;
    public final float targetOpacity;
    public final long hideStart;
    public final long hideDuration;

    public FrameSpec(long startTime, float scale, float opacity, long easeStart, long easeEnd, float targetScale, float targetOpacity, long hideStart, long hideDuration) {
        this.startTime = startTime;
        this.scale = scale;
        this.opacity = opacity;
        this.easeStart = easeStart;
        this.easeEnd = easeEnd;
        this.targetScale = targetScale;
        this.targetOpacity = targetOpacity;
        this.hideStart = hideStart;
        this.hideDuration = hideDuration;
    }
}

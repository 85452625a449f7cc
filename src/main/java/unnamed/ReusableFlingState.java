package unnamed;

/**
 * The item style of the classic home pages: the icon scale, the label-to-icon ratio and whether
 * labels show.
 */
public final class ReusableFlingState {
    public final float scale;
    public final float threshold;
    public final boolean hasThreshold;

    public ReusableFlingState(float scale, float threshold, boolean hasThreshold) {
        this.scale = scale;
        this.threshold = threshold;
        this.hasThreshold = hasThreshold;
    }
}

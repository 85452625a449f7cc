package adconfig;

/**
 * Stand-in (no ad network is rebuilt): the look asked of a native ad slot, whether its corners
 * are rounded and the corner radius in pixels. Nothing draws an ad with it.
 */
public final class AdStyle {
    public final boolean rounded;
    public final int cornerRadius;

    public AdStyle(boolean rounded, int cornerRadius) {
        this.rounded = rounded;
        this.cornerRadius = cornerRadius;
    }
}

package unnamed;

/** Sizes shared by the alphabet sliders: edgeWidth is the strip at the bar's edge that ignores touches. */
public final class SliderMetrics {
    public static final int edgeWidth = LauncherUtils.dpToPxInt(8.0F);
}

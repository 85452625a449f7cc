package unnamed;

/**
 * How an animated indicator looks: its colors in order, its size, and the scale of its timing
 * (1 gives one step every 333 ms).
 */
public final class IndicatorConfig {
    public final int[] colors;
    public final int size;
    public final float scale;

    public IndicatorConfig(int[] colors, int size, float scale) {
        this.colors = colors;
        this.size = size;
        this.scale = scale;
    }
}

package unnamed;

/**
 * How a fixed design box (width x height pixels) is fitted into a viewport: one uniform scale and
 * the offsets that centre it.
 */
public final class InsetsResult {
    public final float scale;
    public final float offsetX;
    public final float offsetY;
    public final int width;
    public final int height;

    public InsetsResult(float scale, float offsetX, float offsetY, int width, int height) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
    }
}

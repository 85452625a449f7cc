package unnamed;

/**
 * How an icon shape is drawn: its corner smoothing and its stroke width.
 */
public final class ShapeStyle {
    public final float smoothing;
    public final float strokeWidth;

    public ShapeStyle(float smoothing, float strokeWidth) {
        this.smoothing = smoothing;
        this.strokeWidth = strokeWidth;
    }
}

package unnamed;

/**
 * Start and end of a page card's move, scale and fade while page management opens or closes.
 */
public final class ChildTransformState {
    public final float fromX;
    public final float fromY;
    public final float fromScale;
    public final float fromAlpha;
    public final float toX;
    public final float toY;
    public final float toScale;

    public ChildTransformState(float fromX, float fromY, float fromScale, float fromAlpha, float toX, float toY,
            float toScale) {
        this.fromX = fromX;
        this.fromY = fromY;
        this.fromScale = fromScale;
        this.fromAlpha = fromAlpha;
        this.toX = toX;
        this.toY = toY;
        this.toScale = toScale;
    }
}

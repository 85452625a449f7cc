package unnamed;

/** How the action center preview draws its panels: corner radius and gaps, in dp. */
public final class PreviewStyle {
    public static final PreviewStyle DEFAULT = new PreviewStyle(0f, 4f, 8f);

    public final float cornerDp;
    public final float gapDp;
    public final float paddingDp;

    public PreviewStyle(float cornerDp, float gapDp, float paddingDp) {
        this.cornerDp = cornerDp;
        this.gapDp = gapDp;
        this.paddingDp = paddingDp;
    }
}

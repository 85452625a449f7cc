package unnamed;

/**
 * One page of the feature guide: its title and text, whether it shows the Pro badge, and where
 * the demo acts out its gesture. The scene is laid out on a 390 x 844 design screen:
 * translateRatio is how far it slides up, widthRatio and heightRatio the gesture's point.
 */
public final class FeatureGuideEntry {
    public final int titleRes;
    public final int descRes;
    public final boolean proVisible;
    public final int translateRatio;
    public final int widthRatio;
    public final int heightRatio;
    public final GestureType gesture;

    public FeatureGuideEntry(int titleRes, int descRes, boolean proVisible, int translateRatio, int widthRatio,
            int heightRatio, GestureType gesture) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.proVisible = proVisible;
        this.translateRatio = translateRatio;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.gesture = gesture;
    }
}

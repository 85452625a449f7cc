package unnamed;

/**
 * What the theme preview draws its home screen with: the preview options SearchShellView draws
 * (icon pack and shapes among them), with the page and dock grid, label and icon sizing,
 * paddings, indicator and list style, the holo motion settings and tints of the theme (dock
 * columns and icon scale are ImageOptions' own fields).
 */
public final class HomePreviewConfig extends ImageOptions {
    public int pageRows;
    public int pageColumns;
    public int labelMode;
    public float labelRatio;
    public float paddingHorizontal;
    public float paddingVertical;
    public int indicatorStyle;
    public int labelPosition;
    public int listStyle;
    public int listSpacing;
    public int iconSizePercent;
    public int spinSpeed;
    public int tiltSpeed;
    public int spinDirection;
    public int displayMode;
    public int primaryTint;
    public int secondaryTint;
    /** 1 when adaptive icons are drawn, else 0. */
    public int adaptiveIcons;

    public HomePreviewConfig(android.content.Context context, int style) {
        // The launcher style drawn (0 classic, 2 and 3 the other home styles) is the preview's
        // renderer mode (SearchShellView).
        super(context, style);
    }

    public static HomePreviewConfig create(android.content.Context context, int style) {
        return new HomePreviewConfig(context, style);
    }

    public void setIconPack(String iconPack) {
        setIconPackPackage(iconPack);
    }

    public void setCustomShape(String customShapeIds, String customShapeSelected) {
        setCustomShapes(customShapeIds, customShapeSelected);
    }
}

package unnamed;

/**
 * What the theme preview draws its home screen with: the page and dock grid, label and icon
 * sizing, paddings, indicator and list style, the holo motion settings, tints, and the icon pack
 * and shapes.
 */
public final class HomePreviewConfig {
    public int pageRows;
    public int pageColumns;
    public int dockColumns;
    public int labelMode;
    public float iconScale;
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
    public String iconPack;
    public String iconShape;
    public String customShapeIds;
    public String customShapeSelected;
    /** The launcher style drawn (0 classic, 2 and 3 the other home styles) and the accent colour. */
    public int style;
    public int color;

    public static HomePreviewConfig create(android.content.Context context, int style) {
        HomePreviewConfig config = new HomePreviewConfig();
        config.style = style;
        return config;
    }

    public void setIconPack(String iconPack) {
        this.iconPack = iconPack;
    }

    public void setIconShape(String iconShape) {
        this.iconShape = iconShape;
    }

    public void setCustomShape(String customShapeIds, String customShapeSelected) {
        this.customShapeIds = customShapeIds;
        this.customShapeSelected = customShapeSelected;
    }
}

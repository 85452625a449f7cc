package unnamed;

/**
 * The icon settings a layout snapshot's nodes are bound with (LayoutSnapshot.applyAll,
 * LauncherItemNode.bindIcon): icon size, theme color, icon pack, base icon shape and its corner
 * options, and the key of the remaining options. A node keeps the values it was bound with and
 * binds again only when one of them changes.
 */
public final class ByteStreamRegistry {
    public final int iconSize;
    public final int themeColor;
    public final String iconPack;
    public final String iconShape;
    public final ShapeCorners shapeOptions;
    public final String optionsKey;

    public ByteStreamRegistry(int iconSize, int themeColor, String iconPack, String iconShape, ShapeCorners shapeOptions,
            String optionsKey) {
        this.iconSize = iconSize;
        this.themeColor = themeColor;
        this.iconPack = iconPack;
        this.iconShape = iconShape;
        this.shapeOptions = shapeOptions;
        this.optionsKey = optionsKey;
    }
}

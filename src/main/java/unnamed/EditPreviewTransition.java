package unnamed;

/**
 * The launcher's preview of the edit page's pending choices: which of icon size, grid, shape and
 * theme are previewed, and the previewed icon size and label flag. A hide ends its part.
 */
public final class EditPreviewTransition {
    public boolean sizeShown;
    public boolean gridShown;
    public boolean shapeShown;
    public boolean themeShown;
    public int iconSize;
    public boolean showLabels;

    /** Previews an icon size with labels on or off; answers whether it is previewed (a size of 0 or less is refused). */
    public boolean tryApply(int iconSize, boolean showLabels) {
        this.sizeShown = iconSize > 0;
        if (this.sizeShown) {
            this.iconSize = iconSize;
            this.showLabels = showLabels;
        }
        return this.sizeShown;
    }

    public void hide() {
        this.sizeShown = false;
    }

    public void hideGrid() {
        this.gridShown = false;
    }

    public void hideShape() {
        this.shapeShown = false;
    }

    public void hideTheme() {
        this.themeShown = false;
    }
}

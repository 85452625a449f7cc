package unnamed;

/**
 * Where a large folder's round drag preview starts: the item, the circle's centre and diameter
 * in screen pixels, its top-left and size, and the shape key its icon is clipped to.
 */
public final class DragPreview {
    public final LauncherItemEntity item;
    public final int centerX;
    public final int centerY;
    public final int diameter;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    /** Icon shape key (LauncherUtils4.resolveShape). */
    public String iconPath;

    public DragPreview(LauncherItemEntity item, int centerX, int centerY, int diameter,
            int left, int top, int width, int height) {
        this.item = item;
        this.centerX = centerX;
        this.centerY = centerY;
        this.diameter = diameter;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}

package unnamed;

/**
 * Layout numbers shared by several screens. The home screen fills the grid and dock sizes and
 * the spacing between them; a container view fills its bounds on screen and corner radius; the
 * components guide fills the string and icon resources it shows for a launcher style.
 */
public final class LayoutBounds {
    public int gridWidth;
    public int gridHeight;
    public int dockWidth;
    public int dockHeight;
    public int spacing;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int radius;
    public final int styleNameRes;
    public final int descriptionRes;
    public final int actionTextRes;
    public final int actionIconRes;
    public final int destinationTitleRes;

    public LayoutBounds() {
        this(0, 0, 0, 0, 0);
    }

    public LayoutBounds(int styleNameRes, int descriptionRes, int actionTextRes, int actionIconRes,
                        int destinationTitleRes) {
        this.styleNameRes = styleNameRes;
        this.descriptionRes = descriptionRes;
        this.actionTextRes = actionTextRes;
        this.actionIconRes = actionIconRes;
        this.destinationTitleRes = destinationTitleRes;
    }

    public final void set(int newLeft, int newTop, int newRight, int newBottom) {
        left = newLeft;
        top = newTop;
        right = newRight;
        bottom = newBottom;
    }

    public final float centerX() {
        return (left + right) / 2.0f;
    }

    public final float centerY() {
        return (top + bottom) / 2.0f;
    }

    public final int width() {
        return right - left;
    }

    public final int height() {
        return bottom - top;
    }
}

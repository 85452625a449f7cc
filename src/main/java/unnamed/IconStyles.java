package unnamed;

/** Applies an icon style (a BadgeView display mode) to an icon view. */
public final class IconStyles {
    private IconStyles() {
    }

    public static void applyStyle(BadgeView view, int displayMode) {
        view.setDisplayMode(displayMode);
    }
}

package unnamed;

/**
 * Picks the home screen preview's renderer (ImageOptions.mode, read by SearchShellView) for a
 * launcher style: classic 0 -> 2 (the animated home screen), minimal 1 -> 3, holo 2 -> 4,
 * terminal 3 -> 5, metro 4 -> 6 (tiles), retro 5 -> 7 (the LCD skin), desktop 6 -> 8. An unknown
 * style gets the plain preview (0).
 */
public final class ThemePreviewRenderer {
    private ThemePreviewRenderer() {
    }

    /**
     * One first-run thumbnail's parts (DispatchRunnable9 kind 2): primary the style's preview
     * section, secondary its painter (none here).
     */
    public static TaggedHolder3 buildHolder(int launcherStyle, ImageOptions options) {
        return new TaggedHolder3(null, sectionFor(launcherStyle, false), false, 0);
    }

    public static int forMode(int launcherStyle) {
        return launcherStyle >= 0 && launcherStyle <= 6 ? launcherStyle + 2 : 0;
    }
}

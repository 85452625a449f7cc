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

    public static int forMode(int launcherStyle) {
        return launcherStyle >= 0 && launcherStyle <= 6 ? launcherStyle + 2 : 0;
    }
}

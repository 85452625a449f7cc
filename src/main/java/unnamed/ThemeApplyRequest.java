package unnamed;

/**
 * Which parts of a theme session are to be applied to the launcher: its wallpaper, its grid size
 * and its label choice (DeferredTask kinds 12 and 13 apply them).
 */
public final class ThemeApplyRequest {
    public final ThemeSession session;
    public final boolean includeWallpaper;
    public final boolean includeGrid;
    public final boolean includeLabels;

    public ThemeApplyRequest(ThemeSession session, boolean includeWallpaper, boolean includeGrid, boolean includeLabels) {
        this.session = session;
        this.includeWallpaper = includeWallpaper;
        this.includeGrid = includeGrid;
        this.includeLabels = includeLabels;
    }
}

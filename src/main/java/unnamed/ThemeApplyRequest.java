package unnamed;

/** Which parts of a theme session to apply: the wallpaper, the grid size and the label setting. */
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

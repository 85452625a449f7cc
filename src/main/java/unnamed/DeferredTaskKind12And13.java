// Kinds 12 and 13 of DeferredTask, moved out of it (their switch cases and applyWallpaperChange()/applyGridChange()): another version's theme-apply steps (a ThemeApplyRequest with a ThemeSession, LauncherFragment.reloadWallpaper/applyGrid/restoreGrid and getComponents, which this version lacks); their only builder is StartupRunnable (StartupRunnable.java:58/60), itself left out of the build by WF (`grep -rn "new DeferredTask(" src`, .java and .kt: no other 12/13, no kind passed through a variable), so they stay out of the build (left-out.txt).
final class DeferredTaskKind12And13 {
            case 12:
                applyWallpaperChange();
                return;
            case 13:
                applyGridChange();
                return;

    private final void applyWallpaperChange() {
        CompletionCallback callback = (CompletionCallback) this.payload;
        ThemeApplyRequest request = (ThemeApplyRequest) this.target;
        ThemeSession session = request.session;
        // All four fields must be set and the wallpaper requested. Otherwise the callback runs
        // with no change.
        if (session.wallpaperUri != null && request.includeWallpaper && session.wallpaperBitmap != null && session.wallpaperInfo != null) {
            try {
                ((LauncherHost) session.hostRef.get()).getCurrentPage().reloadWallpaper();
                ((Analytics) ((LauncherHost) session.hostRef.get()).getComponents().wallpaperTarget).applyWallpaper(session.wallpaperInfo);
            } catch (Exception e) {
                ((LauncherHost) session.hostRef.get()).getCurrentPage().reloadWallpaper();
            }
            callback.run();
            return;
        }
        callback.run();
    }

    private final void applyGridChange() {
        GridApplyCallback callback = (GridApplyCallback) this.payload;
        ThemeApplyRequest request = (ThemeApplyRequest) this.target;
        boolean includeGrid = request.includeGrid;
        boolean includeLabels = request.includeLabels;
        ThemeSession session = request.session;
        Integer gridSize = session.gridSize;
        // Runs if either part is requested and has a value. The missing part falls back to its
        // default. Example: includeGrid true with gridSize 5 and includeLabels false gives
        // applyGrid(5, default showLabels).
        if (session.showLabels != null && includeLabels || gridSize != null && includeGrid) {
            int intValue = gridSize == null || !includeGrid ? (Integer) session.defaults.gridSize.get() : gridSize;
            Boolean showLabels = session.showLabels;
            boolean booleanValue = showLabels == null || !includeLabels ? (Boolean) session.defaults.showLabels.get() : showLabels;
            try {
                ((LauncherHost) session.hostRef.get()).getCurrentPage().applyGrid(intValue, booleanValue, callback);
                return;
            } catch (Exception e) {
                ((LauncherHost) session.hostRef.get()).getCurrentPage().restoreGrid();
                callback.run();
                return;
            }
        }
        callback.run();
    }
}

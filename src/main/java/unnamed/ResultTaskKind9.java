// Kind 9 of ResultTask (its LoadRequestState constructor and the default case of run), moved out of it: the wallpaper recovery's "continue" step (resets the applied-wallpaper state, answered by ActionRunnable10 kind 14, moved out too); the 4-argument LoadRequestState form is built only by LauncherActionTask, which only the wallpaper-recovery classes build, and nothing in this version constructs a LoadRequestState or WallpaperRecoveryPage (`grep -rn "new ResultTask(" src --include=*.java --include=*.kt`: literal kinds 0, 3, 4, 17 and that form), so it stays out of the build (left-out.txt).
package unnamed;

final class ResultTaskKind9 {
    public ResultTask(LoadRequestState session, int i, WallpaperRecoveryPage callback, int slot) {
        this.type = 9;
        this.payload = session;
        this.firstArg = i;
        this.extra = callback;
        this.secondArg = slot;
    }

    // In run(), the default case:
            default:
                Context context = (Context) ((LoadRequestState) this.payload).launcher;
                boolean executed = false;
                try {
                    boolean reset = false;
                    synchronized (WallpaperStateUtils.STATE_LOCK) {
                        CacheStore cacheStore = CacheStore.getInstance();
                        String storedThemeId = (String) cacheStore.getWithFallback("", "launcher_studio_applied_theme_id");
                        String storedWallpaperPath = (String) cacheStore.getWithFallback("", "launcher_studio_applied_wallpaper_path");
                        boolean fallbackState = TextUtils.isEmpty(storedThemeId) && WallpaperStateUtils.isStandaloneCurrent(context, storedWallpaperPath);
                        if (WallpaperStateUtils.ensureSurfaceFlag(cacheStore, true)) {
                            WallpaperStateUtils.ensureStringPref(cacheStore, "launcher_studio_applied_theme_id", "");
                            WallpaperStateUtils.ensureStringPref(cacheStore, "launcher_studio_applied_wallpaper_path", "");
                            WallpaperStateUtils.ensureWallpaperId(cacheStore, -1);
                            WallpaperStateUtils.clearRecordedColors(cacheStore);
                            WallpaperStateUtils.clearCachedState();
                            if (fallbackState) {
                                new File(context.getFilesDir(), "applied_wallpaper" + File.separator + "current_wallpaper.png").delete();
                            }
                            reset = true;
                        }
                    }
                    if (reset) {
                        WallpaperStateUtils.reloadPreference();
                        executed = true;
                    }
                } catch (RuntimeException ignored) {
                }
                ThreadUtils.runOnMain(new ActionRunnable10(14, this, executed));
                return;
}

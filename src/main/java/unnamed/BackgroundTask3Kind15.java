// Kind 15 of BackgroundTask3 (its case in run and the method restoreWallpaper), moved out of it: another version's re-apply of a launcher-managed wallpaper after a restart (reads LauncherRef.launcher, WallpaperRestoreState, WallpaperApplier.pendingRestores, WallpaperUtils.isBusy/markRestored, which this version lacks; CapturingRunnableKind19 is the same step, left out too); nothing builds kind 15 (`grep -rn "new BackgroundTask3(" src --include=*.java --include=*.kt`: kinds 2, 3, 4, 7, 9 (left out), 11, 14 and the 4-argument search form), so it stays out of the build (left-out.txt).
final class BackgroundTask3Kind15 {
            case 15:
                restoreWallpaper();
                return;

    /** Re-applies the remembered wallpaper if it is still the one recorded as applied. */
    private void restoreWallpaper() {
        DnaLauncher launcher = ((LauncherRef) this.target).launcher;
        WallpaperRestoreState state = (WallpaperRestoreState) this.subject;
        // Counted before any check, so stale or rejected restores are included in the attempt
        // count.
        WallpaperApplier.pendingRestores.incrementAndGet();
        boolean stale = state.isStale();
        String wallpaperPath = state.wallpaperPath;
        Rect cropRect = state.cropRect;
        File sourceFile = state.sourceFile;
        String kind = state.kind;
        File appliedFile = state.appliedFile;
        String themeId = state.themeId;
        boolean deferred = false;
        // Every break out of this block skips the rest of the restore and falls through to the
        // main-thread callback with deferred still false.
        restore:
        if (!stale && !WallpaperUtils.isSurfaceEffectReleased()) {
            try {
                CacheStore prefs = CacheStore.getInstance();
                String appliedThemeId = (String) prefs.peek("", "launcher_studio_applied_theme_id");
                String appliedPath = (String) prefs.peek("", "launcher_studio_applied_wallpaper_path");
                int appliedWallpaperId = (Integer) prefs.peek(-1, "launcher_studio_applied_wallpaper_id");
                // Restore proceeds only while the stored path and id still match this state, both
                // files sit in managed locations, and the applied file resolves canonically to the
                // stored path; otherwise the wallpaper changed since the state was recorded.
                if (!TextUtils.equals(appliedPath, wallpaperPath) || appliedWallpaperId != state.wallpaperId
                        || !appliedFile.isFile() || !WallpaperUtils.isInsideFilesDir(launcher, appliedFile)
                        || !WallpaperUtils.isRecoveryCandidate(launcher, sourceFile)
                        || !appliedFile.getCanonicalFile().equals(
                                WallpaperUtils.resolveWallpaperFile(launcher, appliedPath).getCanonicalFile())) {
                    break restore;
                }
                if ("theme".equals(kind)) {
                    if (TextUtils.isEmpty(themeId) || !TextUtils.equals(appliedThemeId, themeId)) {
                        break restore;
                    }
                    SettingsData theme = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(themeId);
                    if (theme == null || !TextUtils.equals(theme.wallpaperPath, appliedPath)) {
                        break restore;
                    }
                } else {
                    // A standalone restore requires that no theme is recorded as applied and that
                    // the state itself carries no theme id.
                    if (!"standalone".equals(kind) || !TextUtils.isEmpty(appliedThemeId) || themeId != null) {
                        break restore;
                    }
                    if (!WallpaperUtils.isCurrentWallpaperFile(launcher, appliedPath)) {
                        break restore;
                    }
                }
            } catch (IOException | RuntimeException e) {
                // Any I/O or runtime failure during validation abandons the restore without
                // applying anything.
                break restore;
            }
            try {
                boolean applied;
                if ("theme".equals(kind)) {
                    // The theme is looked up again and its path checked against the state's own
                    // path, not only the stored one.
                    SettingsData theme = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(themeId);
                    if (theme == null || !TextUtils.equals(theme.wallpaperPath, wallpaperPath)
                            || !ThemeManager2.setWallpaperFile(launcher, sourceFile,
                                    cropRect != null ? new Rect(cropRect) : null, state.variant)) {
                        break restore;
                    }
                    // The source is copied to a temporary sibling and then moved onto the applied
                    // file; the temp is deleted in every case, and a copy failure leaves moved
                    // false and aborts.
                    File tempFile = ThemeManager2.tempSiblingFile(appliedFile);
                    boolean moved = false;
                    try {
                        ThemeManager2.copyFile(sourceFile, tempFile);
                        moved = ThemeManager2.moveFile(tempFile, appliedFile);
                    } catch (IOException e) {
                    } finally {
                        ThemeManager2.deleteQuietly(tempFile);
                    }
                    if (!moved) {
                        break restore;
                    }
                    applied = WallpaperUtils.commitAppliedWallpaper(launcher, theme);
                } else {
                    if (!"standalone".equals(kind)) {
                        break restore;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
                    if (bitmap == null) {
                        break restore;
                    }
                    try {
                        ApplyResult result = WallpaperSetter.apply(launcher, bitmap,
                                cropRect != null ? new Rect(cropRect) : null);
                        // A standalone wallpaper counts as applied only when both home and lock
                        // screens were set.
                        applied = result.homeApplied && result.lockApplied;
                    } finally {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
                if (applied) {
                    // When the launcher is busy, marking the state restored is left to the
                    // main-thread callback through the deferred flag.
                    if (WallpaperUtils.isBusy(launcher)) {
                        deferred = true;
                    } else {
                        WallpaperUtils.markRestored(launcher, state);
                    }
                }
            } catch (RuntimeException | OutOfMemoryError e) {
            }
        }
        // Posted on every path, success or not, so the main thread always learns the outcome.
        ThreadUtils.runOnMainThread(new ActionRunnable6(20, this, deferred));
    }

}

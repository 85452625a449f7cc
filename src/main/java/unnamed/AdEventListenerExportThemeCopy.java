// AdEventListener.exportTheme, moved out of it with `ThemeProvider` from its implements list (the class line read: `public class AdEventListener implements Checkable2, SectionTitleViewFactory, ValueSupplier3, NotificationController, ViewFactory, ThemeProvider, DragListener, ViewComponent, BannerAdEventCallback, MatchPredicateFactory, ElementKey, PauseListener, MediaReader, ResultListener4, Callback2, IdleListener {`): another version's "share the current theme" export (wallpaper snapshots through WallpaperSnapshots/SnapshotState, InfoDao.findBySnapshotId/WallpaperEntity, ThemeUtils.stableIconStyle/currentLauncherStyle/resolveColorSource/resolveCustomFontFile, which this version lacks). This version's same step is LauncherThemeFactory.buildThemePackage (kind 25: the applied theme from WallpaperUtils.getAppliedThemeId and the launcher_studio_themes DAO), which ThemeImportShareController already used; ThemeShareController's "theme_share" event, its only builder (`new AdEventListener(20)`), now passes LauncherThemeFactory(25) too, so nothing builds this role and it stays out of the build (left-out.txt).
package unnamed;

final class AdEventListenerExportThemeCopy {
    @Override
    public ThemeExportRequest exportTheme(LauncherSettings settings) {
        try {
            Context context = settings.getApplicationContext();
            AtomicInteger counter = ThemeUtils.counter;
            WeatherCache currentWallpaperRef;
            try {
                WallpaperSnapshot snapshot = WallpaperSnapshots.readCurrent(context, true);
                String themeKey = snapshot.themeKey;
                String snapshotId = snapshot.snapshotId;
                int version;
                SnapshotState state;
                // The snapshot counts only with non-empty key and id, a positive version, and a
                // state with status 1 whose version matches. Its file must also exist and pass
                // verification.
                if (!TextUtils.isEmpty(themeKey) && !TextUtils.isEmpty(snapshotId) && (version = snapshot.version) > 0
                        && (state = (SnapshotState) snapshot.state).status == 1 && state.version == version) {
                    File snapshotFile = WallpaperSnapshots.snapshotFile(context, snapshotId);
                    if (snapshotFile.isFile() && WallpaperSnapshots.isVerified(context, snapshotFile)) {
                        currentWallpaperRef = new WeatherCache(themeKey, snapshotId, snapshotFile, true);
                    } else {
                        currentWallpaperRef = new WeatherCache((String) null, (String) null, (File) null, false);
                    }
                } else {
                    currentWallpaperRef = new WeatherCache((String) null, (String) null, (File) null, false);
                }
            } catch (RuntimeException e) {
                currentWallpaperRef = new WeatherCache((String) null, (String) null, (File) null, false);
            }
            File wallpaperFile = currentWallpaperRef.getFile();
            String snapshotId = (String) currentWallpaperRef.snapshotId;
            boolean valid = currentWallpaperRef.valid;
            ThemeErrorCode errorCode = ThemeErrorCode.UNKNOWN_WALLPAPER;
            if (valid && !TextUtils.isEmpty(snapshotId) && wallpaperFile != null && wallpaperFile.isFile()) {
                WallpaperEntity entity = LauncherDatabase.getInstance(false).getAppAlphabetDao().findBySnapshotId(snapshotId);
                // The stored theme must have a themeId, and its themeKey must match the live
                // snapshot, or the export stops.
                if (entity != null && !TextUtils.isEmpty(entity.themeId) && TextUtils.equals((String) currentWallpaperRef.themeKey, entity.themeKey)) {
                    try {
                        AppContainer graph = AppContainer.instance;
                        int launcherStyle = ThemeUtils.stableIconStyle(((LauncherPreferences) ((ServiceRegistry) graph).get(LauncherPreferences.class)).getLauncherStyle(), entity.iconStyle);
                        int launcherMode = ThemeUtils.currentLauncherStyle();
                        Rect blurSourceCrop = ThemeManager2.parseCropRect(entity.wallpaperConfig);
                        int blurRadius = ThemeManager2.readBlurProgress(entity.wallpaperConfig);
                        WallpaperInfo2 carouselInfo = WallpaperInfo2.parse(entity.wallpaperConfig);
                        String colorSource = "wallpaper";
                        try {
                            // If reading the preference throws, "wallpaper" stays the color
                            // source.
                            colorSource = ((LauncherPreferences) ((ServiceRegistry) graph).get(LauncherPreferences.class)).getThemeColorSource();
                        } catch (RuntimeException e) {
                            // keep the default color source
                        }
                        JSONObject themeJson = new JSONObject(ThemeUtils.buildThemeJson(launcherStyle, launcherMode, blurSourceCrop, blurRadius, carouselInfo, null, ThemeUtils.resolveColorSource(null, colorSource)));
                        // The exported theme carries no workspace section.
                        themeJson.remove("workspace");
                        CompletionListener customFont = ThemeUtils.resolveCustomFontFile(context, themeJson.optJSONObject("font"));
                        File fontFile = (File) customFont.first;
                        String fontAssetPath = (String) customFont.second;
                        JSONObject normalizedTheme;
                        try {
                            normalizedTheme = ThemePackageUtils.normalizeThemeJson(themeJson, fontFile, fontAssetPath);
                        } catch (JSONException e) {
                            throw new ThemeException(ThemeErrorCode.IMPORT_INVALID, "Cannot sanitize theme.", e);
                        }
                        String safeName = TextUtils.isEmpty(entity.name) ? context.getString(R.string.launcher_studio_shared_theme_default_name) : entity.name;
                        String shareTitle = entity.themeId;
                        String sanitizeDescription = ThemeManager2.sanitizeDescription(entity.description);
                        // The wallpaper file is attached only when the carousel info is not valid.
                        File file2 = carouselInfo.isValid() ? null : wallpaperFile;
                        return new ThemeExportRequest(shareTitle, safeName, sanitizeDescription, launcherStyle, normalizedTheme, file2, carouselInfo, (File) customFont.first, (String) customFont.second);
                    } catch (ThemeException e) {
                        // Import errors pass through unchanged. Other JSON or runtime failures are
                        // wrapped as EXPORT_FAILED below.
                        throw e;
                    } catch (JSONException | RuntimeException e) {
                        throw new ThemeException(ThemeErrorCode.EXPORT_FAILED, "Cannot build theme package.", e);
                    }
                }
                ExceptionHelper.themeError(errorCode, "Missing applied theme.");
                return null;
            }
            ExceptionHelper.themeError(errorCode, "Unknown current wallpaper.");
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

}

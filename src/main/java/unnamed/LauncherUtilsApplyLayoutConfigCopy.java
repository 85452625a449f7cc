// Lines of LauncherUtils.applyLayoutConfig, moved out of it: another version's preview options (LauncherSettings: style, folder rows, grid mode, icon/text scale, vertical margin, corner/animation/background styles, alignment, search bar, status bar, wallpaper path, folder scale, colours, blur; metro theme/int accent; desk accent) read from its LayoutConfig. This version's options class is ImageOptions (MySetupsPanel:604 passes one) and its reader of the same JSON is ThemeManager2.readHomeStyleConfig (HomeSettings), which hold none of these values, so they are not written here and these lines stay out of the build (left-out.txt).
final class LauncherUtilsApplyLayoutConfigCopy {

    public static void applyLayoutConfig(LauncherSettings settings, int type, String configJson) {
        LayoutConfig layoutConfig = ThemeUtils.readLayoutConfig(type, configJson);
        settings.style = layoutConfig.style;
        settings.useDefaultStyle = settings.style == null;
        settings.folderRows = Math.max(3, Math.min(7, layoutConfig.folderRowsMatchGrid ? layoutConfig.rows : layoutConfig.folderRows));
        settings.gridMode = layoutConfig.gridMode;
        settings.iconScale = Math.max(0.45F, Math.min(1.2F, layoutConfig.iconScalePercent / 100.0F));
        settings.textScale = Math.max(0.08F, Math.min(0.3F, layoutConfig.textScalePercent / 100.0F));
        settings.verticalMargin = Math.max(0.0F, Math.min(0.12F, layoutConfig.verticalMargin));
        settings.cornerStyle = StyleMapper.toCornerStyle(layoutConfig.cornerStyle);
        settings.labelMode = layoutConfig.labelMode == 1 ? 1 : 0;
        settings.animationStyle = AnimationStyles.fromValue(layoutConfig.animationStyle);
        int alignment = layoutConfig.alignment;
        // only 0..6 are known alignments
        if (alignment < 0 || alignment > 6) {
            alignment = 0;
        }
        settings.alignment = alignment;
        settings.backgroundStyle = StyleMapper.toBackgroundStyle(layoutConfig.backgroundStyle);
        settings.showSearch = layoutConfig.showSearch;
        int searchPosition = layoutConfig.searchPosition;
        // only 1..4 are known positions, 1 is the fallback
        settings.searchPosition = searchPosition >= 1 && searchPosition <= 4 ? searchPosition : 1;
        settings.searchPadding = Math.max(0, layoutConfig.searchPadding);
        settings.showStatusBar = layoutConfig.showStatusBar;
        String wallpaperPath;
        if (layoutConfig.wallpaperSource != 2) {
            wallpaperPath = "";
        } else {
            wallpaperPath = PathUtils.normalize(layoutConfig.wallpaperPath);
            if (wallpaperPath.isEmpty()) {
                wallpaperPath = PathUtils.normalize(settings.savedWallpaperPath);
            }
        }
        settings.wallpaperPath = wallpaperPath;
        settings.folderScale = Math.max(45, Math.min(110, layoutConfig.folderScalePercent));
        settings.primaryColor = ColorSpecs.parseColor(layoutConfig.primaryColor);
        settings.secondaryColor = ColorSpecs.parseColor(layoutConfig.secondaryColor);
        settings.shade = ColorSpecs.parseShade(layoutConfig.shade);
        settings.tint = ColorSpecs.parseTint(layoutConfig.tint);
        settings.blurEnabled = layoutConfig.blurEnabled;
        settings.blurRadius = layoutConfig.blurRadius;
                if (metro.has("theme")) {
                    settings.metroTheme = MetroSettings.normalizeTheme(metro.optString("theme", settings.metroTheme));
                }
                if (metro.has("accent")) {
                    settings.metroAccent = metro.optInt("accent", settings.metroAccent);
                }
            JSONObject desk = root.optJSONObject("desk");
            if (desk != null && desk.has("accent")) {
                settings.deskAccent = desk.optInt("accent", settings.deskAccent);
            }
    }
}

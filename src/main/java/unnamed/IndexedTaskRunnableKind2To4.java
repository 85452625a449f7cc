// Kinds 2, 3 and 4 of IndexedTaskRunnable with the CurrentThemePage constructor, moved out of it: CurrentThemePage's applied-theme name load and its switch check (which builds AppDrawerTask); built only by CurrentThemePage (kinds 3, 4) and by kind 4 (kind 2), and nothing in this version constructs CurrentThemePage (another version's current-theme page), so they stay out of the build (left-out.txt).
package unnamed;

final class IndexedTaskRunnableKind2To4 {
    /**
     * Always builds the kind 3 task. The level becomes the index, and the context is not stored.
     */
    public IndexedTaskRunnable(CurrentThemePage host, SettingsData themeEntry, Context context, int level) {
        this.kind = 3;
        this.target = host;
        this.argument = themeEntry;
        this.index = level;
    }

            case 2:
                CurrentThemePage host = (CurrentThemePage) this.target;
                int themeIndex = this.index;
                String name = (String) this.argument;
                // This result is applied only while the host is alive and this is still the latest
                // theme request.
                if (!host.released && themeIndex == host.themeRequestId) {
                    host.themeName = name;
                    ((CurrentThemeBinding) host.binding).currentThemeBarItem.setTitleText(TextUtils.isEmpty(name)
                            ? host.getStringRes(R.string.launcher_studio_shared_theme_default_name) : name);
                    // When cachedWidth holds the same id, it is reset to 0 so the preview animates
                    // in only once for that request.
                    if (themeIndex == host.cachedWidth) {
                        host.cachedWidth = 0;
                        host.showAnimator = host.animateIn(((CurrentThemeBinding) host.binding).currentThemeBarItem, host.showAnimator);
                        break;
                    }
                }
                break;
            case 3:
                CurrentThemePage applyHost = (CurrentThemePage) this.target;
                SettingsData themeEntry = (SettingsData) this.argument;
                int applyIndex = this.index;
                String appliedThemeId = WallpaperStateUtils.getAppliedThemeId();
                SettingsData appliedEntry;
                // An empty id or a failed lookup both leave appliedEntry null.
                if (!TextUtils.isEmpty(appliedThemeId)) {
                    try {
                        appliedEntry = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(appliedThemeId);
                    } catch (RuntimeException e) {
                        appliedEntry = null;
                    }
                } else {
                    appliedEntry = null;
                }
                AtomicInteger applyCounter = ThemeUtils.applyCounter;
                // If building the snapshot fails, snapshotJson stays null, which keeps needsApply
                // true.
                String snapshotJson = null;
                try {
                    // The live settings as theme JSON (its classic/minimal/holo sections).
                    snapshotJson = ThemeManager2.buildThemeJson(themeEntry.launcherStyle, ThemeManager2.currentThemeColor(), null, 0, CloudWallpaper.empty(), null, "manual");
                } catch (JSONException | RuntimeException e) {
                }
                int styleId = themeEntry.launcherStyle;
                // Style ids 3 and anything above 6 have no key, so such entries are always
                // applied.
                String styleKey = styleId == 0 ? "classic" : styleId == 1 ? "minimal" : styleId == 2 ? "holo" : styleId == 4 ? "metro" : styleId == 5 ? "retro" : styleId == 6 ? "desk" : null;
                // Skipping the apply needs both JSON blobs to have the style section and the two
                // sections to be equal. Malformed JSON also keeps it true.
                boolean needsApply = true;
                if (styleKey != null && !TextUtils.isEmpty(snapshotJson) && !TextUtils.isEmpty(themeEntry.settingsJson)) {
                    try {
                        JSONObject savedStyle = new JSONObject(themeEntry.settingsJson).optJSONObject(styleKey);
                        JSONObject currentStyle = new JSONObject(snapshotJson).optJSONObject(styleKey);
                        if (savedStyle != null && currentStyle != null && StudioSwitchPanel.jsonEquals(savedStyle, currentStyle)) {
                            needsApply = false;
                        }
                    } catch (JSONException e) {
                    }
                }
                ThreadUtils.runOnMain(new AppDrawerTask(applyHost, applyIndex, appliedEntry, themeEntry, needsApply));
                break;
            case 4:
                CurrentThemePage nameHost = (CurrentThemePage) this.target;
                Context context = (Context) this.argument;
                int nameIndex = this.index;
                // Reads the name on this thread, then hands it to kind 2 on the main thread with
                // the same request index.
                String appliedThemeName = WallpaperStateUtils.getAppliedThemeName(context);
                ThreadUtils.runOnMain(new IndexedTaskRunnable(nameHost, nameIndex, appliedThemeName, 2));
                break;
}

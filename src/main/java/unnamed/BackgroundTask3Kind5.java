// Kind 5 of BackgroundTask3 (its case in run), moved out of it: a second copy of the featured-preset apply step that TaskRunnable7 kind 5 runs for FeaturedThemesPanel (createFeaturedTheme, insert, applyTheme, roll back on failure, log, post the result), posting it to a TaskRunnable10(25, ...) form nothing has; nothing builds BackgroundTask3 kind 5 (`grep -rn "BackgroundTask3(" src --include=*.java --include=*.kt`: kinds 2, 3, 4, 7, 9, 10, 11, 12, 14 and the (Context, String, int, ListConsumer) form; FeaturedThemesPanel:1217 builds TaskRunnable7 kind 5), so it stays out of the build (left-out.txt).
package unnamed;

final class BackgroundTask3Kind5 {
    public final void run() {
        switch (taskType) {
            case 5: {
                Context context = (Context) this.subject;
                String string = (String) this.extra;
                int i = this.number;
                SettingsData featuredTheme = null;
                AppController result;
                try {
                    featuredTheme = ThemeManager2.createFeaturedTheme(context, i, string);
                    LauncherDatabase.getInstance(false).getLauncherThemeDao().insert(featuredTheme);
                    result = ThemeManager2.applyTheme(context, featuredTheme);
                    // A result whose shutdown flag is false counts as a failed apply; the inserted
                    // row and theme files are then rolled back.
                    if (!result.suppressed) {
                        LauncherDatabase.getInstance(false).getLauncherThemeDao().deleteThemeById(featuredTheme.id);
                        ThemeManager2.deleteThemeFiles(context, featuredTheme);
                    }
                } catch (IOException | JSONException | RuntimeException | OutOfMemoryError e5) {
                    // The rollback runs only if the theme was created before the failure.
                    if (featuredTheme != null) {
                        LauncherDatabase.getInstance(false).getLauncherThemeDao().deleteThemeById(featuredTheme.id);
                        ThemeManager2.deleteThemeFiles(context, featuredTheme);
                    }
                    result = ThemeManager2.failedResult("featured_preset_prepare_exception");
                }
                ViewHelper.logThemeEvent("apply_" + (result.suppressed ? "success" : "failed"), "featured_themes",
                        BackupUtils.createLogParam(result.suppressed ? "success" : "failure", "result"),
                        BackupUtils.createLogParam(result.suppressed ? "" : (String) result.state, "reason"),
                        BackupUtils.createLogParam(EventLogger.themeName(i), "preset"),
                        ViewHelper.themeStyleFor(FeaturedThemesPanel.categoryIndex(i)),
                        BackupUtils.createLogParam(((Set) result.view).size(), "changed_count"));
                ThreadUtils.runOnMainThread(new TaskRunnable10(25, this, result));
                return;
            }
        }
    }
}

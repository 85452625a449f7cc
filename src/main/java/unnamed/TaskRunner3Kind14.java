// Kind 14 of TaskRunner3, moved out of it: CurrentThemePage's save-as-new-theme step; its only builder (TaskCallback's theme-sheet item 4) reads MySetupsPanel.mPopupHolder, which nothing assigns, with a CurrentThemePage target, and nothing in this version constructs CurrentThemePage (another version's current-theme page), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunner3Kind14 {
            case 14: { /* 另存为新主题 */
                final CurrentThemePage host = (CurrentThemePage)this.target;
                final Context context = (Context)this.lineBuilder;
                final SettingsData source = (SettingsData)this.task;
                final String sourceId = source.id;
                final AtomicInteger counter = ThemeUtils.applyCounter;
                // If the source theme is the one currently applied, it is refreshed before the
                // copy is made.
                if(TextUtils.equals(WallpaperStateUtils.getAppliedThemeId(), sourceId)){
                    ThemeManager2.refreshAppliedTheme(sourceId);
                }

                // One random UUID names both the new row and its directory, giving
                // files/launcher_studio/themes/<uuid>.
                final String newId = UUID.randomUUID().toString();
                final File themeDir = new File(context.getFilesDir(), ConcatHelpers.concatTwo("launcher_studio/themes/", newId));
                SettingsData copy = null;

                try{
                    final SettingsData original = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(sourceId);
                    if(original != null){
                        final long now = System.currentTimeMillis();
                        final SettingsData created = new SettingsData();
                        created.id = newId;
                        created.type = original.type;
                        final StringBuilder builder = new StringBuilder();
                        builder.append("Theme ");
                        // The name uses the current row count plus one. With 4 themes stored, the
                        // copy is named Theme 5.
                        builder.append(LauncherDatabase.getInstance(false).getLauncherThemeDao().countThemes() + 1);
                        created.name = builder.toString();
                        created.description = original.description;
                        created.launcherStyle = original.launcherStyle;
                        created.themeColor = original.themeColor;
                        created.settingsJson = original.settingsJson;
                        created.wallpaperPath = ThemeUtils.copyAssetFile(context, original.wallpaperPath, newId);
                        created.thumbnailPath = ThemeUtils.copyAssetFile(context, original.thumbnailPath, newId);
                        // Both timestamps share one now value. Size and revision start at zero.
                        created.createdAt = now;
                        created.updatedAt = now;
                        created.lastAppliedAt = 0L;
                        created.usageCount = 0;
                        LauncherDatabase.getInstance(false).getLauncherThemeDao().insert(created);
                        copy = created;
                    }
                } catch(IOException | RuntimeException e){
                    final File[] files = themeDir.listFiles();
                    if(files != null){
                        for(final File file : files){
                            ThemeUtils.deleteQuietly(file);
                        }
                    }

                    ThemeUtils.deleteQuietly(themeDir);
                }

                // A null copy, whether from a missing original or an exception, is logged with
                // reason store_failed. It is still posted to the host on the main thread.
                final boolean saved = copy != null;
                Analytics.logSave(saved ? "save_as_new_success" : "save_as_new_failed", "theme_library", saved,
                        saved ? "" : "store_failed", source.launcherStyle);
                ThreadUtils.runOnMain(new TaskRunner(7, host, copy));
                return;
            }
}

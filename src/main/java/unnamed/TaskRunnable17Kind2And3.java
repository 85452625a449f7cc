// Kinds 2 and 3 of TaskRunnable17 with the CurrentThemePage constructor, moved out of it: CurrentThemePage's apply-theme step and its main-thread result; built only by CurrentThemePage (kind 2) and by kind 2 itself (kind 3), and nothing in this version constructs CurrentThemePage (another version's current-theme page), so they stay out of the build (left-out.txt).
package unnamed;

final class TaskRunnable17Kind2And3 {
    /**
     * Builds a kind 2 task, where position is the generation that is handed on to the kind 3
     * follow-up.
     */
    public TaskRunnable17(CurrentThemePage host, ProviderAdapter adapter, Context context, SettingsData source, int position) {
        this.kind = 2;
        this.target = host;
        this.argument = context;
        this.extra = source;
        this.position = position;
    }

            case 2: {
                CurrentThemePage host = (CurrentThemePage) this.target;
                Context context = (Context) this.argument;
                SettingsData source = (SettingsData) this.extra;
                int generation = this.position;
                AppController result;
                // Applies run under applyLock, so two theme applies never overlap inside
                // ThemeManager2.applyTheme.
                synchronized (ThemeUtils.applyLock) {
                    result = ThemeManager2.applyTheme(context, source);
                }
                boolean applied = result.suppressed;
                // A true suppressed flag counts as success; the state string is sent as the
                // failure reason only when it is false.
                AnalyticsLogger.logApplyResult("theme_library", source, applied, applied ? "" : (String) result.state, (Set) result.view);
                // The follow-up is posted to the main thread as kind 3 and carries the same
                // generation.
                ThreadUtils.runOnMain(new TaskRunnable17(host, context, result, generation, 3));
                return;
            }
            case 3: {
                CurrentThemePage host = (CurrentThemePage) this.target;
                Context context = (Context) this.argument;
                AppController result = (AppController) this.extra;
                int generation = this.position;
                host.applying = false;
                // The host counts as gone if it was released or its activity is finishing or
                // destroyed. A null activity counts as still present.
                boolean hostGone = true;
                if (!host.released) {
                    Activity activity = CurrentThemePage.findActivity(host.getHostContext());
                    if (activity == null || !activity.isFinishing() && !activity.isDestroyed()) {
                        hostGone = false;
                    }
                }

                if (!hostGone) {
                    host.showPendingSheet();
                }

                if (!result.suppressed) {
                    if (!hostGone) {
                        ToastUtil.show(R.string.apply_failed_try_again);
                        // Only the sheet of the same generation is told about the failure.
                        if (host.themeSheet != null && generation == host.generation) {
                            host.themeSheet.onApplyFailed();
                        }
                    }
                } else {
                    MySetupsPanel.notifyRefresh();
                    Set packages = (Set) result.view;
                    if (!packages.isEmpty()) {
                        AppUiHelper.markEnabledPackages(packages);
                        // With no live host, the packages are persisted through SettingsStore
                        // instead of being applied to the host.
                        if (hostGone) {
                            SettingsStore.notifyChanged(context, packages);
                        } else {
                            host.applyChangedKeys(packages);
                        }
                    }

                    if (!hostGone) {
                        host.applyColors();
                        host.updateThemeName();
                        host.loadPreview();
                        host.cachedWidth = host.themeRequestId;
                        host.cachedHeight = host.previewRequestId;
                        if (host.themeSheet != null && host.themeSheet.isShowing()) {
                            MySetupsPanel setupsPanel = host.themeSheet.content;
                            if (setupsPanel != null) {
                                setupsPanel.refresh();
                            }
                        }
                    }
                }
                return;
            }
}

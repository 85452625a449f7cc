// Kinds 7 and 8 of TaskRunner, moved out of it: CurrentThemePage's save-as-new-theme result and theme-sheet toggle; built only by CurrentThemePage and by TaskRunner3 kind 14 (itself built only for a CurrentThemePage host), and nothing in this version constructs CurrentThemePage (another version's current-theme page), so they stay out of the build (left-out.txt).
package unnamed;

final class TaskRunnerKind7And8 {
            case 7: {
                CurrentThemePage host = (CurrentThemePage) state;
                SettingsData theme = (SettingsData) arg;
                // dirty is cleared even when the host was released, so a late result never leaves
                // it set.
                host.dirty = false;
                if (host.released) return;
                // A null theme means the save failed; only then is the retry toast shown.
                if (theme == null) ToastUtil.show(R.string.apply_failed_try_again);
                else {
                    MySetupsPanel.notifyRefresh();
                    PopupController sheet = host.themeSheet;
                    if (sheet != null && sheet.content != null) {
                        sheet.content.refresh();
                    }
                    ToastUtil.show(
                            host.getFormattedString(R.string.launcher_studio_saved_as_new_theme_toast, theme.name)
                    );
                }
                return;
            }
            case 8: {
                CurrentThemePage host = (CurrentThemePage) state;
                PopupController popup = (PopupController) arg;
                // Toggles are ignored while applying or transitioning, so the popup cannot flip
                // mid-change.
                if (host.applying || host.transitioning) return;
                if (popup.isShowing()) popup.dismiss();
                else popup.show();
                return;
            }
}

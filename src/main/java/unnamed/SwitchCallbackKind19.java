// SwitchCallback.onActivityResult's default branch (kind 19), moved out of it: ThemeImportShareController's theme-import picker result (its import step was posted as TaskRunnable11 kind 28, a kind that is TaskRunnable11's inline-execution guard). ThemeImportShareController is the twin of ThemeShareController (same event ids 2147483639/2147483634/2147483638, same zip MIME types, same share/import logging), whose picker result (CallbackAdapter2 20) and import (DispatchRunnable3 27, ThemeImportTask, DispatchRunnable5 25) are whole; SettingsController2 now builds ThemeShareController, so nothing builds a SwitchCallback of kind 19 (`grep -rn "new SwitchCallback(" src`: kinds 2, 3, 4, 5, 9, 16 and 19 only in ThemeImportShareController, which nothing builds), and this stays out of the build (left-out.txt). The switch keeps `default: break;`.
package unnamed;

final class SwitchCallbackKind19 {
                default: {
                    ThemeImportShareController controller = (ThemeImportShareController) target;
                    ActivityResult result2 = (ActivityResult) result;
                    // importing is cleared on every result, including cancellations.
                    controller.importing = false;
                    if (result2.resultCode != -1 /* Activity.RESULT_OK */ || result2.data == null) {
                        ViewHelper.logThemeEvent("import_picker_result", "theme_import", new AnalyticsParam("result", "canceled"));
                        return;
                    }

                    Intent data = result2.data;
                    Uri uri = data.getData();
                    if (uri == null) {
                        ViewHelper.logThemeEvent("import_picker_result", "theme_import", new AnalyticsParam("result", "empty_uri"));
                        return;
                    }

                    ViewHelper.logThemeEvent(
                            "import_picker_result",
                            "theme_import",
                            new AnalyticsParam("result", "selected")
                    );

                    // Once importDone is set, further picks are turned away with only a toast. It
                    // is set before the task is queued, so a second result cannot start another
                    // import.
                    if (controller.importDone) {
                        ViewHelper.logThemeEvent(
                                "import_blocked",
                                "theme_import",
                                new AnalyticsParam("result", "blocked"),
                                new AnalyticsParam("reason", "busy")
                        );
                        ToastUtil.show(R.string.launcher_studio_theme_importing);
                        return;
                    }

                    controller.importDone = true;
                    ViewHelper.logThemeEvent("import_start", "theme_import");
                    ToastUtil.show(R.string.launcher_studio_theme_importing);
                    // The import itself runs on the cached executor, off the calling thread.
                    ThreadUtils.executeCached(new TaskRunnable11(28, controller, uri));
                    break;
                }
}

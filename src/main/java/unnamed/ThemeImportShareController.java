/*
 * Handles theme sharing and theme import inside the settings screen. The constructor registers for
 * three event ids on the settings controller and sets up an activity-result picker; onEvent turns
 * share events into a background share task and the import event into a document picker for zip
 * packages. The picked document's import runs off the main thread and reports back on it. The
 * sharing flag, and importing or importDone, make onEvent reject a second share or import.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import java.util.Locale;

public final class ThemeImportShareController implements Listener2 {
    public static final String[] ZIP_MIME_TYPES = {"application/octet-stream", "application/zip", "application/x-zip-compressed"};
    public final LauncherSettings activity;
    public final SettingsController2 host;
    public final androidx.activity.result.ActivityResultLauncher importPicker;
    public volatile boolean importDone;
    public boolean importing;
    public volatile boolean sharing;

    public ThemeImportShareController(SettingsController2 settingsController) {
        this.host = settingsController;
        LauncherSettings launcherSettings = settingsController.activity;
        this.activity = launcherSettings;
        // event ids: theme share, my themes, theme import
        settingsController.register(2147483639, this);
        settingsController.register(2147483634, this);
        settingsController.register(2147483638, this);
        // registerForActivityResult must be called before the activity is started, so this
        // controller has to be built during the activity's creation.
        this.importPicker = launcherSettings.registerForActivityResult(new ResultContract(2), new SwitchCallback(19, this));
    }

    /**
     * Maps an error code to a message: 6, 5 and 2 have their own strings either way, 4 means
     * invalid package only when importing, and the rest fall back by direction; e.g. (4, false)
     * gives the export-failed string.
     */
    public static int getErrorMessageRes(ThemeImportShareController controller, int i, boolean z) {
        if (i == 6) {
            return R.string.launcher_studio_theme_package_too_large;
        }
        if (i == 5) {
            return R.string.launcher_studio_theme_package_unsupported;
        }
        if (i == 2) {
            return R.string.launcher_studio_theme_custom_font_unavailable;
        }
        if (z && i == 4) {
            return R.string.launcher_studio_theme_package_invalid;
        }
        if (z) {
            return R.string.launcher_studio_theme_import_failed;
        }
        return R.string.launcher_studio_theme_export_failed;
    }

    /**
     * The picked theme package's import (SwitchCallback 19), off the main thread: the theme is
     * stored, then on the main thread importDone is cleared and the user sees the outcome, as
     * ThemeShareController's import (DispatchRunnable3 27) does.
     */
    public final void importTheme(Uri uri) {
        ThemeImport themePackage = null;
        try {
            // If opening the package throws, themePackage stays null and finally has nothing to
            // close; once opened it is closed on every path.
            themePackage = ThemePackageUtils.importThemeFromUri(this.activity.getApplicationContext(), uri);
            SettingsData entry = ThemeUtils.importTheme(this.activity.getApplicationContext(), themePackage);
            ViewHelper.logThemeEvent("import_success", "theme_import", LauncherUtils5.makeParam("success", "result"), AnalyticsLogger.themeParam(entry));
            ThreadUtils.runOnMain(() -> {
                this.importDone = false;
                if (isActivityAlive()) {
                    MySetupsPanel.notifyRefresh();
                }
            });
        } catch (ThemeException e) {
            // Locale.US keeps the lowercased reason stable across device languages; a null
            // errorCode logs an empty reason.
            ViewHelper.logThemeEvent("import_failed", "theme_import", LauncherUtils5.makeParam("failure", "result"), LauncherUtils5.makeParam(e.errorCode != null ? e.errorCode.name().toLowerCase(Locale.US) : "", "reason"));
            ThreadUtils.runOnMain(() -> showImportFailure(ThemeShareController.getErrorMessageRes(null, e.errorCode, true)));
        } catch (RuntimeException e) {
            ViewHelper.logThemeEvent("import_failed", "theme_import", LauncherUtils5.makeParam("failure", "result"), LauncherUtils5.makeParam("runtime_exception", "reason"));
            ThreadUtils.runOnMain(() -> showImportFailure(R.string.launcher_studio_theme_import_failed));
        } finally {
            if (themePackage != null) {
                themePackage.close();
            }
        }
    }

    private void showImportFailure(int messageRes) {
        this.importDone = false;
        if (isActivityAlive()) {
            ToastUtil.show(messageRes);
        }
    }

    /**
     * UI feedback is skipped once the activity is finishing or destroyed, since posted results can
     * arrive after it has gone.
     */
    public final boolean isActivityAlive() {
        Activity launcherSettings = this.activity;
        return (launcherSettings.isFinishing() || launcherSettings.isDestroyed()) ? false : true;
    }

    public final void startShare(String str, SettingsData settingsData, ThemePackageBuilder shareTask) {
        // A share already running is only logged as blocked; sharing is set before the task is
        // handed to the cached executor so repeated events during it are rejected.
        if (this.sharing) {
            ViewHelper.logThemeEvent("share_blocked", str, LauncherUtils5.param("blocked", "result"), LauncherUtils5.param("busy", "reason"), AnalyticsLogger.themeParam(settingsData));
            return;
        }
        ViewHelper.logThemeEvent("share_start", str, AnalyticsLogger.themeParam(settingsData));
        this.sharing = true;
        ThreadUtils.executeCached(new DispatchTask2(this, shareTask, str, settingsData, 15));
    }

    @Override
    public final void onEvent(int i, Object obj) {
        if (i == 2147483639) {
            startShare("theme_share", null, new LauncherThemeFactory(25));
        } else if (i == 2147483634) {
            // A my-themes share needs the SettingsData as payload; anything else is logged and the
            // missing-theme message is shown.
            if (!(obj instanceof SettingsData)) {
                ViewHelper.logThemeEvent("share_failed", "my_themes", LauncherUtils5.param("failure", "result"), LauncherUtils5.param("missing_theme", "reason"));
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.launcher_studio_theme_missing);
                return;
            }
            SettingsData settingsData = (SettingsData) obj;
            startShare("my_themes", settingsData, new GradientRenderer(24, settingsData));
        } else if (i == 2147483638) {
            if (this.importing || this.importDone) {
                ViewHelper.logThemeEvent("import_blocked", "theme_import", LauncherUtils5.param("blocked", "result"), LauncherUtils5.param("busy", "reason"));
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.launcher_studio_theme_importing);
                return;
            }
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", ZIP_MIME_TYPES);
            intent.addCategory("android.intent.category.OPENABLE");
            try {
                // Set before launching so a second import event is rejected; if launch throws,
                // e.g. when no app handles the intent, it is reset so import is not left blocked.
                this.importing = true;
                this.importPicker.launch(intent);
                ViewHelper.logThemeEvent("import_picker_open", "theme_import");
            } catch (RuntimeException unused) {
                this.importing = false;
                ViewHelper.logThemeEvent("import_picker_failed", "theme_import", LauncherUtils5.param("failure", "result"), LauncherUtils5.param("launch_failed", "reason"));
                ApkSigningBlockVerifier.dispatchIntEvent(R.string.launcher_studio_theme_import_failed);
            }
        }
    }
}

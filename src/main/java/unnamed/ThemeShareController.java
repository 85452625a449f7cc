/*
 * Handles theme sharing and theme import for the settings activity by listening for three event
 * ids from SettingsController2. Share events go through startShare, which refuses while a share is
 * flagged in progress, logs the attempt and hands the work to ThreadUtils.execute. The import
 * event opens the system document picker through an activity-result launcher registered at
 * construction. importPending and busy block a second picker while one import is outstanding, and
 * getErrorMessageRes turns a ThemeErrorCode into a string resource id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

public final class ThemeShareController implements Listener2 {
   public static final String[] MIME_TYPES = new String[]{"application/octet-stream", "application/zip", "application/x-zip-compressed"};
   public final ActivityResultLauncher<Object> resultRequester;
   public final LauncherSettings activity;
   public final SettingsController2 manager;
   /**
    * volatile, so a value written on another thread is seen by the check in startShare.
    */
   public volatile boolean sharing;
   public volatile boolean busy;
   public boolean importPending;

   public ThemeShareController(SettingsController2 manager) {
      this.manager = manager;
      LauncherSettings settingsActivity;
      this.activity = settingsActivity = manager.activity;
      manager.register(2147483639, this);
      manager.register(2147483634, this);
      manager.register(2147483638, this);
      // registerForActivityResult has to run before the activity is started, so this controller
      // must be built during the activity's early setup.
      this.resultRequester = settingsActivity.registerForActivityResult(new PickerContract(2), new CallbackAdapter2(20, this));
   }

   public static int getErrorMessageRes(ThemeShareController controller, ThemeErrorCode code, boolean importing) {
      if (code == ThemeErrorCode.PACKAGE_TOO_LARGE) {
         return R.string.launcher_studio_theme_package_too_large;
      } else if (code == ThemeErrorCode.UNSUPPORTED_VERSION) {
         return R.string.launcher_studio_theme_package_unsupported;
      } else if (code == ThemeErrorCode.CUSTOM_FONT_UNAVAILABLE) {
         return R.string.launcher_studio_theme_custom_font_unavailable;
      } else if (importing && code == ThemeErrorCode.IMPORT_INVALID) {
         return R.string.launcher_studio_theme_package_invalid;
      } else {
         return importing ? R.string.launcher_studio_theme_import_failed : R.string.launcher_studio_theme_export_failed;
      }
   }

   public final boolean isActivityAlive() {
      Activity activity = this.activity;
      return !activity.isFinishing() && !activity.isDestroyed();
   }

   public final void startShare(String source, SettingsData theme, ThemeProvider task) {
      if (this.sharing) {
         ViewHelper.logThemeEvent("share_blocked", source, LauncherUtils5.makeParam("blocked", "result"), LauncherUtils5.makeParam("busy", "reason"), AnalyticsLogger.themeParam(theme));
      } else {
         ViewHelper.logThemeEvent("share_start", source, AnalyticsLogger.themeParam(theme));
         // Set before the task is queued so a second share event arriving meanwhile takes the
         // share_blocked branch.
         this.sharing = true;
         ThreadUtils.execute(new TaskRunner2(this, task, source, theme, 11));
      }
   }

   @Override
   public final void onEvent(int eventId, Object data) {
      if (eventId == 2147483639) {
         this.startShare("theme_share", null, new LauncherThemeFactory(25));
      } else if (eventId == 2147483634) {
         // A missing or non-SettingsData payload is logged as missing_theme, and no share starts.
         if (data instanceof SettingsData) {
            SettingsData theme = (SettingsData)data;
            this.startShare("my_themes", theme, new GradientRenderer(24, theme));
         } else {
            ViewHelper.logThemeEvent("share_failed", "my_themes", LauncherUtils5.makeParam("failure", "result"), LauncherUtils5.makeParam("missing_theme", "reason"));
            ToastUtil.show(R.string.launcher_studio_theme_missing);
         }
      } else if (eventId == 2147483638) {
         // A picker already launched or an import still running blocks the new request with a
         // toast instead of opening a second picker.
         if (!this.importPending && !this.busy) {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.setType("*/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", MIME_TYPES);
            intent.addCategory("android.intent.category.OPENABLE");

            try {
               // Raised before launch; if launch throws, the catch lowers it again so a later
               // import event can open the picker.
               this.importPending = true;
               this.resultRequester.launch(intent);
               ViewHelper.logThemeEvent("import_picker_open", "theme_import");
            } catch (RuntimeException e) {
               this.importPending = false;
               ViewHelper.logThemeEvent("import_picker_failed", "theme_import", LauncherUtils5.makeParam("failure", "result"), LauncherUtils5.makeParam("launch_failed", "reason"));
               ToastUtil.show(R.string.launcher_studio_theme_import_failed);
            }
         } else {
            ViewHelper.logThemeEvent("import_blocked", "theme_import", LauncherUtils5.makeParam("blocked", "result"), LauncherUtils5.makeParam("busy", "reason"));
            ToastUtil.show(R.string.launcher_studio_theme_importing);
         }
      }

   }
}

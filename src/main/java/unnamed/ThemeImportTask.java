/*
 * Runnable that finishes a theme import for the ThemeShareController held in owner.target, and in
 * every mode it clears the controller's busy flag first. Mode 0 continues only while the activity
 * is alive: it refreshes MySetupsPanel, then posts LaunchTask(13) to the main thread if the
 * current settings page is the current-theme page, or else opens the my-setups page. Any other
 * mode shows an import-failed toast when the activity is alive.
 */
package unnamed;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

public final class ThemeImportTask implements Runnable {
    public final int mode;
    public final DispatchRunnable3 owner;

    public ThemeImportTask(DispatchRunnable3 dispatchRunnable3, int mode) {
        this.mode = mode;
        owner = dispatchRunnable3;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((ThemeShareController)owner.target)
                    .busy = false;
                if (((ThemeShareController)owner.target)
                    .isActivityAlive()) {
                    MySetupsPanel.notifyRefresh();
                    
                    LauncherSettings settings = ((ThemeShareController)owner.target)
                        .activity;
                    
                    // Title of the settings page currently shown
                    Integer pageTitle = settings.controller == null ? null : settings.controller.currentPageIdOrNull();
                    // pageTitle is null when there is no controller or no current page, and both
                    // cases take the else branch.
                    if (pageTitle != null && pageTitle == R.string.settings_current_theme_title) {
                        ThreadUtils.runOnMain(new LaunchTask(13));
                    } else {
                        // Without a controller, nothing is opened.
                        if (settings.controller != null) {
                            settings.controller.openPage(R.string.launcher_studio_my_setups_title);
                        }
                    }
                }
                return;
            default:
                ((ThemeShareController)owner.target)
                    .busy = false;
                if (((ThemeShareController)owner.target).isActivityAlive()) {
                    ToastUtil.show(R.string.launcher_studio_theme_import_failed);
                }
        }
    }
}

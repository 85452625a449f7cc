/*
 * Posted callback that finishes a theme import in the launcher studio. Both kinds clear the
 * controller's importDone flag. Then, only while its activity is alive, kind 0 refreshes the
 * setups panel and returns settings to the My Setups page. Any other kind dispatches the
 * import-failed message. owner.primary must be a ThemeImportShareController, or the casts throw.
 */
package unnamed;

import com.lanravik.launcher.R;

public final class StudioResultRunnable implements Runnable {
    public final int kind;
    public final TaskRunnable11 owner;

    public StudioResultRunnable(TaskRunnable11 taskRunnable11, int kind) {
        this.kind = kind;
        this.owner = taskRunnable11;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ThemeImportShareController) this.owner.primary).importDone = false;
                if (((ThemeImportShareController) this.owner.primary).isActivityAlive()) {
                    MySetupsPanel.notifyRefresh();
                    SettingsController2 settingsController2 = ((ThemeImportShareController) this.owner.primary).activity.controller;
                    // Without a settings controller the refresh has still run; only the page pop
                    // is skipped.
                    if (settingsController2 != null) {
                        settingsController2.popToPage(R.string.launcher_studio_my_setups_title);
                        return;
                    }
                    return;
                }
                return;
            // Every kind other than 0 takes the failure path.
            default:
                ((ThemeImportShareController) this.owner.primary).importDone = false;
                if (((ThemeImportShareController) this.owner.primary).isActivityAlive()) {
                    ApkSigningBlockVerifier.dispatchIntEvent(R.string.launcher_studio_theme_import_failed);
                    return;
                }
                return;
        }
    }
}

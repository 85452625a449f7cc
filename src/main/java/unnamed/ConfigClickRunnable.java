package unnamed;

import android.content.Context;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

/**
 * The gesture page's two config rows (GesturePageHandler's and MultiPageSettingFragment's
 * gesture page). Kind 1, the module page row, opens the module page settings; kind 2, the lock
 * screen row (shown while a gesture holds the lock action), asks for the lock method.
 */
public final class ConfigClickRunnable implements Runnable {
    public final BaseSettingsPage page;
    public final int kind;

    public ConfigClickRunnable(BaseSettingsPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            if (page instanceof MultiPageSettingFragment) {
                ((MultiPageSettingFragment) page).showLockMethodDialog();
            } else {
                ((GesturePageHandler) page).showLockMethodDialog();
            }
            return;
        }
        // Only inside LauncherSettings, whose controller switches the page.
        Context context = page.getContext();
        if (context instanceof LauncherSettings) {
            SettingsController2 controller = ((LauncherSettings) context).controller;
            if (controller != null) {
                controller.openPage(R.string.module_page2);
            }
        }
    }
}

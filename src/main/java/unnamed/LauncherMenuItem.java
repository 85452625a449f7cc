package unnamed;

import android.view.View;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;

/**
 * Menu entry whose icon, title and click action all switch on kind: 0, 1, or any other value. The
 * three methods must keep the same mapping.
 */
public final class LauncherMenuItem extends DialogItem {
    public final int kind;

    public LauncherMenuItem(WindowHost host, DialogView dialogView, int kind) {
        super(host, dialogView);
        this.kind = kind;
    }

    @Override
    public final int getIconRes() {
        int kind = this.kind;
        if(kind != 0) {
            return kind != 1 ? R.drawable.ic_setting_icon : R.drawable.ic_home_fill;
        }

        return R.drawable.ic_holo;
    }

    @Override
    public final int getTitleRes() {
        int kind = this.kind;
        if(kind != 0) {
            return kind != 1 ? R.string.launcher_settings : R.string.edit_pinned_apps;
        }

        return R.string.edit_holo_apps;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        WindowHost host = this.context;
        // Kind 0 opens settings at "home_screen_options", kind 1 opens the pinned apps editor, and
        // any other kind opens settings with a null key.
        if(kind != 0) {
            if(kind != 1) {
                ((LauncherSettingsController)((BaseLauncherActivity)host).getLauncherModel().settingsController).openSettings(null);
                return;
            }

            // Edit pinned apps: the home metadata is loaded off the main thread and the editor opens
            // for it, as MinimalAppsAction does from an activity.
            LauncherDatabase.runOnBackground(new MultiTypeHolder3(23, new HomeScreenOptionsCallbacks(host)));
            return;
        }

        ((LauncherSettingsController)((BaseLauncherActivity)host).getLauncherModel().settingsController).openSettings("home_screen_options");
    }
}

package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

/**
 * The "open settings" button of the Holo auto-spin reward dialog: opens the launcher settings at
 * the home-screen options page, which holds the current mode's settings (FolderModeHandler's
 * HoloSettingsPage for Holo).
 */
public final class OpenSettingsAction implements DialogAction {
    public final ComponentContext host;

    public OpenSettingsAction(ComponentContext host) {
        this.host = host;
    }

    @Override
    public final void invoke() {
        Context context = (Context) this.host;
        Intent intent = new Intent(context, LauncherSettings.class)
                .putExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID", R.string.setting_home_options);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

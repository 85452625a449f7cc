package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;

import com.lanravik.launcher.R;

/**
 * Starts apps for the banner and icon-pack rows (the icon pack in use only changes how the row's
 * icon is drawn, not how the app starts; mode is the row kind, which does not change the launch).
 * Without a handler the app context starts it.
 */
public final class AppActionHandler {
    public final Context context;

    public AppActionHandler(Context context) {
        this.context = context;
    }

    public static void launchApp(AppActionHandler handler, LauncherActivityInfo info, IconPackManager query, int mode) {
        if (info == null) {
            return;
        }
        Context context = handler != null ? handler.context : CoreApplication.instance;
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (launcherApps == null) {
            return;
        }
        try {
            launcherApps.startMainActivity(info.getComponentName(), info.getUser(), null, null);
        } catch (SecurityException | ActivityNotFoundException e) {
            ToastUtil.show(R.string.activity_not_found);
        }
    }
}

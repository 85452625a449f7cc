package iconloader;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;

import com.lanravik.launcher.base.App;

/** Hands card icons to their callbacks: a given drawable as it is, a shortcut's from LauncherApps. */
public final class IconLoader {
    private static final IconLoader INSTANCE = new IconLoader();

    public static IconLoader getInstance() {
        return INSTANCE;
    }

    public void loadDrawableIcon(Drawable drawable, IconCallback callback) {
        callback.onIconLoaded(drawable);
    }

    public void loadShortcutIcon(ShortcutInfo info, IconCallback callback) {
        Context context = App.getContext();
        Drawable icon = null;
        try {
            LauncherApps apps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            icon = apps.getShortcutIconDrawable(info, context.getResources().getDisplayMetrics().densityDpi);
        } catch (RuntimeException e) {
            // not the default launcher, or the shortcut is gone: no icon
        }
        callback.onIconLoaded(icon);
    }
}

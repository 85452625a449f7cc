package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.text.TextUtils;

/**
 * Whether an app or one of its activities is still there for a user (given by user serial), as
 * the launcher asks before it refreshes an icon for a changed shortcut.
 */
public final class ComponentLookup {
    private ComponentLookup() {
    }

    /** True when the flattened component is an enabled activity of that user. */
    public static boolean hasComponent(Context context, String componentName, long userSerial) {
        if (context == null || TextUtils.isEmpty(componentName)) {
            return false;
        }
        ComponentName component = ComponentName.unflattenFromString(componentName);
        UserHandle user = Shared.INSTANCE.getUserHandle(userSerial);
        if (component == null || user == null) {
            return false;
        }
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (launcherApps == null) {
            return false;
        }
        try {
            return launcherApps.isActivityEnabled(component, user);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** True when the package is installed and enabled for that user. */
    public static boolean hasPackage(Context context, String packageName, long userSerial) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        UserHandle user = Shared.INSTANCE.getUserHandle(userSerial);
        if (user == null) {
            return false;
        }
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (launcherApps == null) {
            return false;
        }
        try {
            return launcherApps.isPackageEnabled(packageName, user);
        } catch (RuntimeException e) {
            return false;
        }
    }
}

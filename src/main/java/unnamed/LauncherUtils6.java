package unnamed;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Build;

import com.lanravik.adapter.a11y.LauncherA11yService;
import com.lanravik.adapter.function.lock.DeviceMangerBc;

/** The desk power menu's screen lock, by lock method (0 accessibility, 1 device admin). */
public final class LauncherUtils6 {
    private LauncherUtils6() {
    }

    /**
     * Locks the screen as the home gesture's lock action does; without the permission the method
     * needs, its permission dialog opens instead.
     */
    public static void requestScreenLock(Activity activity, int method) {
        if (method == 1) {
            DevicePolicyManager manager = (DevicePolicyManager) activity.getSystemService("device_policy");
            if (!manager.isAdminActive(new ComponentName(activity, DeviceMangerBc.class))) {
                Logger5.showLockPermissionDialog(activity, 1);
                return;
            }
            manager.lockNow();
        } else if (Build.VERSION.SDK_INT >= 28) {
            if (CommonUtils2.isLauncherAccessibilityEnabled(activity)) {
                if (LauncherA11yService.instance != null) {
                    LauncherA11yService.instance.performGlobalAction(8);
                }
                return;
            }
            Logger5.showLockPermissionDialog(activity, 0);
        }
    }
}

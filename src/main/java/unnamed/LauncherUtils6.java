package unnamed;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import com.lanravik.adapter.function.lock.DeviceMangerBc;

/** The desk power menu's screen lock through device admin (lock method 1). */
public final class LauncherUtils6 {
    private LauncherUtils6() {
    }

    /** Locks the screen; without device admin, its permission dialog opens instead. */
    public static void requestScreenLock(Activity activity) {
        DevicePolicyManager manager = (DevicePolicyManager) activity.getSystemService("device_policy");
        if (!manager.isAdminActive(new ComponentName(activity, DeviceMangerBc.class))) {
            Logger5.showLockPermissionDialog(activity, 1);
            return;
        }
        manager.lockNow();
    }
}

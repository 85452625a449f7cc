package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * The API 29 app-op checks (AppOpsUtils holds the API 23 ones). A missing AppOpsManager counts as
 * the op being ignored.
 */
public final class AppOpsCompat {

    private AppOpsCompat() {
    }

    public static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
        if (appOpsManager == null) {
            return AppOpsManager.MODE_IGNORED;
        }
        return appOpsManager.checkOpNoThrow(op, uid, packageName);
    }

    public static String getPackageName(Context context) {
        return context.getOpPackageName();
    }
}

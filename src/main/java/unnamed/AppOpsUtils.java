/*
 * Thin static pass-throughs to Context.getSystemService and AppOpsManager, so callers reach system
 * services and app-op checks through one place. The two proxy-op helpers differ only in which
 * AppOpsManager method they call: noteProxyOp throws on a rejected op, while noteProxyOpNoThrow
 * returns the mode.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * Utility for AppOpsManager operations and system service lookups.
 */
public abstract class AppOpsUtils {

    public static <T> T getSystemServiceOf(Context context, Class<T> clazz) {
        return context.getSystemService(clazz);
    }

    /**
     * Returns null when the permission has no matching app op.
     */
    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static int noteProxyOpOrThrow(AppOpsManager appOpsManager, String permission, String packageName) {
        return appOpsManager.noteProxyOp(permission, packageName);
    }

    public static int noteProxyOpQuiet(AppOpsManager appOpsManager, String permission, String packageName) {
        return appOpsManager.noteProxyOpNoThrow(permission, packageName);
    }
}

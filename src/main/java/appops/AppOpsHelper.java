package appops;

import android.app.AppOpsManager;
import android.content.Context;

/** App-op checks; a caller without the right to check gets the platform's SecurityException. */
public final class AppOpsHelper {
    private AppOpsHelper() {
    }

    /** The mode (AppOpsManager.MODE_*) of the op for the app of the given uid and package. */
    public static int checkOp(Context context, String op, int uid, String packageName) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOp(op, uid, packageName);
    }
}

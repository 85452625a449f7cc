package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an app by its package name, through the app's launch intent.
 */
public final class PackageLauncher {
    public static final PackageLauncher INSTANCE = new PackageLauncher();

    /** False when the package has no launch intent or cannot be started. */
    public final boolean launch(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}

package tools;

import android.app.Activity;
import android.content.Intent;

import unnamed.IconLabelUtils;

/**
 * The backup screen's launcher actions: relaunching the launcher after a restore, and letting the
 * user pick the backup file to restore.
 */
public final class LauncherUtils {

    private LauncherUtils() {
    }

    /** Relaunches the launcher (the app's own restart: a new launch, then this process ends). */
    public static void restart(Activity activity, String reason) {
        IconLabelUtils.restartApp(activity);
    }

    /** Opens the document picker for a backup file; the result comes back with requestCode. */
    public static void openBackupPicker(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The backups are written as application/octet-stream (.dnabackup)
        intent.setType("application/octet-stream");
        activity.startActivityForResult(intent, requestCode);
    }
}

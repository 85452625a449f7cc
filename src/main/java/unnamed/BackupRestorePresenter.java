/*
 * Runs the backup export and restore flows for the settings screen. It answers two host events:
 * one asks a DeviceSecurityChecker to verify the user before an export, the other opens the system
 * document picker so a backup file can be chosen for import. Picker results come back through
 * BackupResultCallback, and startRestore runs the restore on a background thread. Progress goes
 * out through postStatus, which stores the status in CodeLabel.EMPTY and then dispatches event
 * 2147483635. The exporting, exportRequested, importing and restoring flags turn away a second
 * request while one is still running.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class BackupRestorePresenter implements Listener2 {
    /**
     * Root of the downloads documents provider. It is passed as INITIAL_URI so the import picker
     * opens in the Downloads folder.
     */
    public static final Uri DOWNLOADS_ROOT_URI =
            DocumentsContract.buildRootUri("com.android.providers.downloads.documents", "downloads");

    public final SettingsController2 host;
    public final LauncherSettings activity;
    public final DeviceSecurityChecker exportVerification;
    public final DeviceSecurityChecker restoreVerification;
    public final androidx.activity.result.ActivityResultLauncher exportLauncher;
    public final androidx.activity.result.ActivityResultLauncher importLauncher;

    /**
     * Volatile so that a write made on another thread is seen by the check in onEvent. While this
     * or exportRequested is set, a new export request only shows a toast.
     */
    public volatile boolean exporting;
    public boolean exportRequested;
    public boolean importing;
    public volatile boolean restoring;

    public BackupRestorePresenter(SettingsController2 host) {
        this.host = host;
        activity = host.activity;
        // The export and restore flows use separate checkers. Each one has its own prompt, error
        // strings and preference key, so each flow keeps its own record of whether its intro was
        // shown.
        exportVerification = new DeviceSecurityChecker(
                activity,
                R.string.backup_restore_verification_title,
                R.string.backup_restore_requires_verification,
                R.string.backup_restore_no_protection_message,
                R.string.backup_restore_verification_required,
                "backup_restore_export_access_intro_shown");
        restoreVerification = new DeviceSecurityChecker(
                activity,
                R.string.backup_restore_verification_title,
                R.string.backup_restore_restore_requires_verification,
                R.string.backup_restore_restore_no_protection_message,
                R.string.backup_restore_restore_verification_required,
                "backup_restore_restore_access_intro_shown");
        // Registers for the export and import event ids that onEvent switches on.
        host.register(2147483637, this);
        host.register(2147483636, this);
        // AndroidX only allows registerForActivityResult before the activity reaches STARTED, so
        // this presenter has to be built while the activity is being created. Both launchers share
        // the same contract. The second BackupResultCallback argument, 0 for export and 1 for
        // import, tells the callback which flow a result belongs to.
        exportLauncher = activity.registerForActivityResult(
                new PickerContract(2),
                new BackupResultCallback(this, 0));
        importLauncher = activity.registerForActivityResult(
                new PickerContract(2),
                new BackupResultCallback(this, 1));
    }

    /**
     * Result callbacks can arrive after the activity has started finishing, so they can use this
     * to skip UI work.
     */
    public static boolean isActivityAlive(BackupRestorePresenter presenter) {
        Activity activity = presenter.activity;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Maps an error code through its ordinal to a message. Ordinal 0 is the generic failure, and
     * isImport picks the import or export wording. Ordinals 1 to 3 are package errors that do not
     * depend on direction. Any other ordinal throws.
     */
    public static int resolveErrorResId(BackupRestorePresenter presenter, int errorCode, boolean isImport) {
        switch (MathUtils.ordinalOf(errorCode)) {
            case 0: return isImport ? R.string.backup_restore_import_failed : R.string.backup_restore_export_failed;
            case 1: return R.string.backup_restore_package_invalid;
            case 2: return R.string.backup_restore_package_unsupported;
            case 3: return R.string.backup_restore_package_too_large;
            default: throw new IncompatibleClassChangeError();
        }
    }

    /**
     * If a restore is already running this only shows a toast. Otherwise the flag is set before
     * the status is posted and the task is queued, so a second call made meanwhile is rejected.
     */
    public final void startRestore(boolean isEncrypted, Uri packageUri) {
        if (restoring) {
            ToastUtil.show(R.string.backup_restore_restoring);
            return;
        }
        restoring = true;
        String message = activity.getString(R.string.backup_restore_restoring);
        postStatus(new CodeLabel(1, message));
        ThreadUtils.executeCached(new TaskRunnable14(this, packageUri, isEncrypted, 2));
    }

    /**
     * Stores the status before dispatching, so listeners reading CodeLabel.EMPTY see the new
     * value.
     */
    public final void postStatus(CodeLabel status) {
        CodeLabel.EMPTY = status;
        // Listeners registered for 2147483635 receive the same CodeLabel object that was passed
        // in.
        host.dispatchEvent(2147483635, status);
    }

    @Override
    public final void onEvent(int i, Object obj) {
        switch (i) {
            case 2147483637:
                // An export already running or already requested blocks a new one, so the
                // verification prompt is never stacked.
                if (exporting || exportRequested) {
                    ToastUtil.show(R.string.backup_restore_exporting);
                } else if (exportVerification == null) {
                    ToastUtil.show(R.string.backup_restore_verification_required);
                } else {
                    // The export itself starts only through the SwitchDelegate(21, this) callback
                    // that the checker is given, not directly from here.
                    exportVerification.verify(new SwitchDelegate(21, this));
                }
                break;
            case 2147483636:
                // Any other event id falls through and is ignored. Import is refused while a
                // restore or an earlier pick is still pending.
                if (!restoring && !importing) {
                    // This asks for any openable document, with a read grant that can be made
                    // persistable.
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.setType("*/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    intent.putExtra("android.provider.extra.INITIAL_URI", DOWNLOADS_ROOT_URI);
                    try {
                        // The flag is set before launch so that a repeated event cannot open a
                        // second picker. It is cleared if launch throws, for example when no
                        // activity can handle the intent, so import is not left blocked.
                        importing = true;
                        importLauncher.launch(intent);
                    } catch (RuntimeException e) {
                        importing = false;
                        ToastUtil.show(R.string.backup_restore_import_failed);
                    }
                } else {
                    ToastUtil.show(R.string.backup_restore_importing);
                }
                break;
        }
    }

    public static String formatTimestamp(long timestamp) {
        // Zero or a negative timestamp means there is no value, and it shows as "-". A new
        // SimpleDateFormat is built on each call because that class is not thread-safe, and it
        // uses the default locale and time zone.
        if (timestamp <= 0L) {
            return "-";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }
}

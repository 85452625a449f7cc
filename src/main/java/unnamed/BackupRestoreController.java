/*
 * Runs the settings screen's backup export and import flow. The constructor registers with the
 * host for two event codes, builds separate verification checkers for export and restore, and
 * registers one activity-result launcher per direction. onEvent starts an export only after the
 * export checker's verify call, or opens the system document picker for an import. startRestore
 * runs the restore on a parallel worker. publishStatus stores each status label in a static field
 * and then dispatches it to the host.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Backup export / restore flow controller for the launcher settings.
 */
public final class BackupRestoreController implements Listener2 {

    /**
     * The first two codes are registered with the host so that onEvent receives them; the third is
     * only sent out by publishStatus.
     */
    private static final int EVENT_EXPORT_BACKUP = 2147483637;
    private static final int EVENT_IMPORT_BACKUP = 2147483636;
    private static final int EVENT_BACKUP_STATUS = 2147483635;

    /* The location the document picker opens at on import. */
    public static final Uri DOWNLOADS_ROOT_URI = DocumentsContract.buildRootUri("com.android.providers.downloads.documents", "downloads");

    public final SettingsController2 host;
    public final LauncherSettings settings;
    public final DeviceSecurityChecker exportVerifier;
    public final DeviceSecurityChecker restoreVerifier;

    /**
     * These are volatile so that a write made on another thread is visible to the thread that
     * reads it here.
     */
    public volatile boolean exporting = false;
    public volatile boolean restoring = false;
    /**
     * While this is true, the export branch of onEvent shows the exporting toast and returns
     * before verification.
     */
    public boolean verified = false;
    /* Guards the document picker launch against double-fire. */
    public boolean importing = false;

    public final ActivityResultLauncher exportLauncher;
    public final ActivityResultLauncher importLauncher;

    /**
     * The constructor must run before the activity is started, because AndroidX rejects
     * registerForActivityResult calls made after that point.
     */
    public BackupRestoreController(SettingsController2 parent) {
        this.host = parent;
        this.settings = parent.activity;
        exportVerifier = new DeviceSecurityChecker(
                settings,
                R.string.backup_restore_verification_title,
                R.string.backup_restore_requires_verification,
                R.string.backup_restore_no_protection_message,
                R.string.backup_restore_verification_required,
                "backup_restore_export_access_intro_shown");

        // Differs from the export checker only in three message resources and the final key
        // string, so export and restore keep separate keys.
        restoreVerifier = new DeviceSecurityChecker(
                settings,
                R.string.backup_restore_verification_title,
                R.string.backup_restore_restore_requires_verification,
                R.string.backup_restore_restore_no_protection_message,
                R.string.backup_restore_restore_verification_required,
                "backup_restore_restore_access_intro_shown");

        // Only export and import are registered; the status code is sent out, never received.
        host.register(EVENT_EXPORT_BACKUP, this);
        host.register(EVENT_IMPORT_BACKUP, this);

        exportLauncher = settings.registerForActivityResult(
                new ResultContract(4),
                new BackupResultCallback(this, 0));

        // Both launchers use the same contract; the callback's second argument, 0 for export and 1
        // for import, tells it which launcher it serves.
        importLauncher = settings.registerForActivityResult(
                new ResultContract(4),
                new BackupResultCallback(this, 1));
    }

    /**
     * Zero or a negative value gives "-". A positive value is formatted in the default locale and
     * time zone, with a new formatter per call so no instance is shared.
     */
    public static String formatTimestamp(long timestamp) {
        if (timestamp <= 0) return "-";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(new Date(timestamp));
    }

    /**
     * MathUtils.classify maps the raw code to classes 0 to 5, and only class 0 depends on
     * direction. Any other class throws IncompatibleClassChangeError.
     */
    public static int errorMessageRes(int code, boolean isImport) {
        return switch (MathUtils.classify(code)) {
            case 0 -> isImport
                    ? R.string.backup_restore_import_failed
                    : R.string.backup_restore_export_failed;
            case 1 -> R.string.backup_restore_insufficient_cache_space;
            case 2 -> R.string.backup_restore_package_invalid;
            case 3 -> R.string.backup_restore_restore_failed;
            case 4 -> R.string.backup_restore_package_unsupported;
            case 5 -> R.string.backup_restore_package_too_large;
            default -> throw new IncompatibleClassChangeError();
        };
    }

    public final boolean isActivityAlive() {
        Activity activity = this.settings;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * The label is stored before dispatch, so a listener that reads CodeLabel.EMPTY during
     * dispatch already sees the new value.
     */
    public final void publishStatus(CodeLabel label) {
        CodeLabel.EMPTY = label;
        host.dispatchEvent(EVENT_BACKUP_STATUS, label);
    }

    /**
     * This method sets restoring and does not clear it; while it is set, further calls only show
     * the toast.
     */
    public final void startRestore(boolean replaceExisting, Uri uri) {
        if (restoring) {
            ToastUtil.show(R.string.backup_restore_restoring);
            return;
        }

        restoring = true;
        String message = settings.getString(R.string.backup_restore_restoring);
        publishStatus(new CodeLabel(1, message));

        ThreadUtils.executeParallel(new UiActionRunnable(this, uri, replaceExisting, 1));
    }

    /**
     * The seven arguments follow the placeholder order of the summary format string: timestamp,
     * the four counts, then product id and type.
     */
    public final String buildExportSummary(BackupHeader header, ProductParams params) {
        Object[] args = {
                formatTimestamp(header.createdAt),
                header.settingCount,
                header.iconCount,
                header.wallpaperCount,
                header.widgetCount,
                params.productId,
                params.productType
        };
        return settings.getString(R.string.backup_restore_summary_exported_with_target, args);
    }

    @Override
    public final void onEvent(int event, Object payload) {
        if (event == EVENT_EXPORT_BACKUP) {
            if (exporting) {
                ToastUtil.show(R.string.backup_restore_exporting);
                return;
            }

            if (verified) {
                ToastUtil.show(R.string.backup_restore_exporting);
                return;
            }

            AppConfig.getInstance();

            DeviceSecurityChecker checker = exportVerifier;
            if (checker == null) {
                ToastUtil.show(R.string.backup_restore_verification_required);
                return;
            }

            // export starts once the user has passed verification
            checker.verify(new ContactPhotoLoader(23, this));
            return;
        }

        if (event == EVENT_IMPORT_BACKUP) {
            // Either a restore in progress or an open picker blocks a second import.
            if (restoring || importing) {
                ToastUtil.show(R.string.backup_restore_importing);
                return;
            }

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            // Opens the picker at the downloads root instead of the provider's default location.
            intent.putExtra(
                    "android.provider.extra.INITIAL_URI",
                    DOWNLOADS_ROOT_URI);

            try {
                // The flag is set before launch so a repeated event is rejected while the picker
                // is open. If launch throws, for example when no activity handles the intent, the
                // flag is reset so a later import can proceed.
                importing = true;
                importLauncher.launch(intent);
            } catch (RuntimeException ignored) {
                importing = false;
                ToastUtil.show(R.string.backup_restore_import_failed);
            }
        }
    }

}

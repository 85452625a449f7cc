package unnamed;

import android.net.Uri;

import com.lanravik.launcher.R;

/**
 * The restore preview's confirm button (fc7 16): restores the previewed backup. A backup that
 * holds hidden or locked apps is restored only after the device credential is confirmed, as the
 * restore itself demands.
 */
public final class RestoreConfirmAction implements DialogAction, ProgressListener2 {
    public final BackupRestoreController controller;
    public final BackupHeader header;
    public final Uri uri;
    public final int kind;

    public RestoreConfirmAction(BackupRestoreController controller, BackupHeader header, Uri uri, int kind) {
        this.controller = controller;
        this.header = header;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void invoke() {
        if (header.hiddenCount <= 0 && header.lockedCount <= 0) {
            controller.startRestore(false, uri);
            return;
        }
        DeviceSecurityChecker checker = controller.exportVerifier;
        if (checker == null) {
            ToastUtil.show(R.string.backup_restore_verification_required);
            return;
        }
        checker.verify(this);
    }

    /** The credential was confirmed. */
    @Override
    public void onStart() {
        controller.startRestore(true, uri);
    }

    /** The check was cancelled: nothing is restored. */
    @Override
    public void onFinish() {
    }
}

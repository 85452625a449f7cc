package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Gets the document the user picked for a backup. Kind 0 is the export target: the export is
 * written there in the background. Kind 1 is the backup to import: it is restored. No pick only
 * clears the pending state.
 */
public final class BackupResultCallback implements ActivityResultCallback<Object> {
    public final Object owner;
    public final int kind;

    public BackupResultCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public static Uri uriOf(Object result) {
        if (result instanceof Uri) {
            return (Uri) result;
        }
        if (result instanceof ActivityResult) {
            Intent data = ((ActivityResult) result).getData();
            return data == null ? null : data.getData();
        }
        if (result instanceof Intent) {
            return ((Intent) result).getData();
        }
        return null;
    }

    @Override
    public final void onActivityResult(Object result) {
        Uri uri = uriOf(result);
        if (owner instanceof BackupRestoreController) {
            BackupRestoreController controller = (BackupRestoreController) owner;
            if (kind == 0) {
                controller.verified = false;
                if (uri != null) {
                    controller.exporting = true;
                    ThreadUtils.executeCached(new TaskRunnable11(controller, uri, null, 4));
                }
            } else {
                controller.importing = false;
                if (uri != null && !controller.restoring) {
                    // the backup is read and previewed first (fc7 17, then 16); its confirm restores
                    controller.restoring = true;
                    ThreadUtils.executeParallel(new fc7(17, uri, controller));
                }
            }
            return;
        }
        BackupRestorePresenter presenter = (BackupRestorePresenter) owner;
        if (kind == 0) {
            presenter.exportRequested = false;
            if (uri != null) {
                presenter.exporting = true;
                ThreadUtils.executeCached(new TaskRunnable11(presenter, uri, null, 4));
            }
        } else {
            presenter.importing = false;
            if (uri != null) {
                presenter.startRestore(false, uri);
            }
        }
    }
}

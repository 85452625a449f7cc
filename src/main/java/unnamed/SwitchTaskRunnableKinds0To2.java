// Kinds 0, 1 and 2 of SwitchTaskRunnable, moved out of it: the export/import/restore failure steps of BackupRestorePresenter, which nothing builds any more (s15-MP4: SettingsController2 builds the fuller twin BackupRestoreController; `grep -rn "new BackupRestorePresenter" src` -> nothing); no `new SwitchTaskRunnable(` passes 0, 1 or 2 (kinds 3, 5, 10, 11, 12, 13, 20, 22, 23, 24, 25), so they stay out of the build (left-out.txt).
package unnamed;

final class SwitchTaskRunnableKinds0To2 {
            // Cases 0 to 2 clear the presenter's busy flag before checking the activity, so the
            // flag is reset even when the activity is gone and no message is shown.
            case 0: {
                final BackupRestorePresenter presenter =
                        (BackupRestorePresenter) ((PresenterHolder) this.payload).presenter;
                presenter.exporting = false;
                if (BackupRestorePresenter.isActivityAlive(
                        (BackupRestorePresenter) ((PresenterHolder) this.payload).presenter)) {
                    // The failure is reported twice: once as an event and once as a status, and
                    // both use the same string resource.
                    ApkSigningBlockVerifier.dispatchIntEvent(
                            R.string.backup_restore_export_failed);
                    final BackupRestorePresenter current =
                            (BackupRestorePresenter) ((PresenterHolder) this.payload).presenter;
                    current.postStatus(new CodeLabel(4, 
                            current.activity.getString(R.string.backup_restore_export_failed)
                    ));
                }
                return;
            }
            case 1: {
                final BackupRestorePresenter presenter =
                        (BackupRestorePresenter) ((BackgroundTask) this.payload).target;
                // Import and restore failures both clear importing and differ only in the message.
                presenter.importing = false;
                if (BackupRestorePresenter.isActivityAlive(
                        (BackupRestorePresenter) ((BackgroundTask) this.payload).target)) {
                    ApkSigningBlockVerifier.dispatchIntEvent(
                            R.string.backup_restore_import_failed);
                    final BackupRestorePresenter current =
                            (BackupRestorePresenter) ((BackgroundTask) this.payload).target;
                    current.postStatus(new CodeLabel(4, 
                            current.activity.getString(R.string.backup_restore_import_failed)
                    ));
                }
                return;
            }
            case 2: {
                final BackupRestorePresenter target =
                        (BackupRestorePresenter) ((TaskRunnable14) this.payload).first;
                target.importing = false;
                if (BackupRestorePresenter.isActivityAlive(
                        (BackupRestorePresenter) ((TaskRunnable14) this.payload).first)) {
                    ApkSigningBlockVerifier.dispatchIntEvent(
                            R.string.backup_restore_restore_failed);
                    final BackupRestorePresenter current =
                            (BackupRestorePresenter) ((TaskRunnable14) this.payload).first;
                    current.postStatus(new CodeLabel(4, 
                            current.activity.getString(R.string.backup_restore_restore_failed)
                    ));
                }
                return;
            }
}

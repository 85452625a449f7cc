package unnamed;

/**
 * Hands a backup presenter to SwitchTaskRunnable's export-failure step (kind 0), which clears the
 * presenter's exporting flag and reports the failure.
 */
public final class PresenterHolder {
    public final BackupRestorePresenter presenter;

    public PresenterHolder(BackupRestorePresenter presenter) {
        this.presenter = presenter;
    }
}

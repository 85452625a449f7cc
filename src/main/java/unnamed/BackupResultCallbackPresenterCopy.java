// BackupResultCallback's BackupRestorePresenter branch (the tail of onActivityResult), moved out of it: BackupRestorePresenter is left out whole (nothing constructs it: `grep -rn "new BackupRestorePresenter(" src --include=*.java --include=*.kt` -> none; SettingsController2 builds its twin BackupRestoreController, the branch kept above it), and only BackupRestorePresenter builds a BackupResultCallback over itself, so it stays out of the build (left-out.txt).
final class BackupResultCallbackPresenterCopy {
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

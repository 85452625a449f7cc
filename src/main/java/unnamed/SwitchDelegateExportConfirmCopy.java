// SwitchDelegate.onConfirm() and onCancel(), moved out of it with the `ExportAction` implements entry (class line then: `... Callback2, WindowInsetsListener, ExportAction, androidx.appcompat.view.menu.MenuPresenter.Callback, ...`): the export confirm (document picker) of BackupRestorePresenter, which nothing constructs (`grep -rn "new BackupRestorePresenter(" src --include=*.java --include=*.kt` -> none; its twin BackupRestoreController confirms through ContactPhotoLoader 23); only BackupRestorePresenter:113 builds `new SwitchDelegate(21, this)`, so it stays out of the build (left-out.txt).
final class SwitchDelegateExportConfirmCopy {
    @Override
    public void onConfirm() {
        BackupRestorePresenter source = (BackupRestorePresenter) target;
        final Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.addFlags(67);
        intent.setType("application/octet-stream");

        // Locale.US keeps the digits in the title ASCII whatever the device locale. The pattern
        // yields eight date digits, a dash, then four time digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmm", Locale.US);
        String date = dateFormat.format(new Date());
        Object[] objArr = {date};

        intent.putExtra("android.intent.extra.TITLE", source.activity.getString(R.string.backup_restore_default_file_name, objArr));
        intent.putExtra("android.provider.extra.INITIAL_URI", BackupRestorePresenter.DOWNLOADS_ROOT_URI);

        try {
            // The flag is set before launching so it is already true when the result arrives. If
            // launch throws, the flag is reset and a failure message is shown instead.
            source.exportRequested = true;
            source.exportLauncher.launch(intent);
        } catch (RuntimeException e) {
            source.exportRequested = false;
            ApkSigningBlockVerifier.dispatchIntEvent(R.string.backup_restore_export_failed);
        }
    }


    @Override
    public void onCancel() {
    }

}

package unnamed;

/**
 * Click action of the backup page's two rows: kind 0 asks for a backup export, kind 1 for a
 * restore from a picked file. Both are published as events to the settings host, where
 * BackupRestoreController listens for them (it checks for a running export or import itself).
 */
public final class BackupActionListener implements Runnable {
    /** Event ids BackupRestoreController registers for. */
    public static final int EVENT_EXPORT_BACKUP = 2147483637;
    public static final int EVENT_IMPORT_BACKUP = 2147483636;

    public final BaseSettingsPage page;
    public final int kind;

    public BackupActionListener(BaseSettingsPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SettingsListener host = page.delegate;
        if (host == null) {
            return;
        }
        host.publish(kind == 0 ? EVENT_EXPORT_BACKUP : EVENT_IMPORT_BACKUP, null);
    }
}

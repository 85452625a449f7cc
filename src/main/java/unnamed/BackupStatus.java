package unnamed;

/**
 * What the backup page shows as its summary: state 0 is nothing to report (the empty summary),
 * any other state shows the message.
 */
public final class BackupStatus {
    /** The last status reported in this process; state 0 until a backup or export reports one. */
    public static volatile BackupStatus latest = new BackupStatus(0, null);

    public final int state;
    public final String message;

    public BackupStatus(int state, String message) {
        this.state = state;
        this.message = message;
    }
}

package unnamed;

/**
 * Where a backup restore stands. status: 1 staged (waiting for a file), 2 ready (a preview of
 * the backup is loaded), 3 restoring, 4 failed with a message. error is the staged error code
 * (1 none, 2 too new, 3 failed and may be retried); origin records where the restore was
 * started from (4 a background restore).
 */
public final class BackupState {
    public static final int STAGED = 1;
    public static final int READY = 2;
    public static final int RESTORING = 3;
    public static final int FAILED = 4;

    public final int status;
    public final int error;
    public final Object preview;
    public final int origin;
    public final String message;

    public BackupState(int status, int error, Object preview, int origin) {
        this(status, error, preview, origin, null);
    }

    /** A state carrying only a message, as a failed import or restore reports it. */
    public BackupState(int status, String message) {
        this(status, 1, null, 0, message);
    }

    private BackupState(int status, int error, Object preview, int origin, String message) {
        this.status = status;
        this.error = error;
        this.preview = preview;
        this.origin = origin;
        this.message = message;
    }

    public boolean isFailed() {
        return status == FAILED;
    }

    @Override
    public String toString() {
        return "BackupState{status=" + status + ", error=" + error + ", origin=" + origin
                + (message != null ? ", message=" + message : "") + "}";
    }
}

package unnamed;

/**
 * A failed backup export or restore. code tells the stage: 1 export, 2 reading or applying a
 * backup, 3 an unsupported backup version, 4 a part over its size limit.
 */
public final class BackupException extends Exception {
    public final int code;

    public BackupException(int code, String message) {
        super(message);
        this.code = code;
    }

    public BackupException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }
}

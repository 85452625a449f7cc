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

    /** The stage's name as the backup report logs it (ThemeErrorCode's names for the same stages). */
    public static String nameOf(int code) {
        switch (code) {
            case 1:
                return "EXPORT_FAILED";
            case 2:
                return "IMPORT_INVALID";
            case 3:
                return "UNSUPPORTED_VERSION";
            case 4:
                return "PACKAGE_TOO_LARGE";
            default:
                return "UNKNOWN";
        }
    }
}

package unnamed;

/**
 * The log tag and SQLite side-file suffixes used when WorkManager's database moves to the
 * no-backup folder (work-runtime's WorkDatabasePathHelper keeps both private).
 */
public final class WorkDatabasePaths {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("WrkDbPathHelper");

    /** Files that move together with the database file. */
    public static final String[] DATABASE_EXTRA_FILES = {"-journal", "-shm", "-wal"};

    private WorkDatabasePaths() {
    }
}

package unnamed;

/**
 * What the restore preview shows of a backup file before it is restored: the launcher style it
 * was made with (-1 when unknown), its counts of hidden and locked apps (protected content, which
 * makes a restore need verification) and when it was made (ms).
 */
public final class LauncherSettings4 {
    public final int style;
    /** Hidden apps in the backup. */
    public final int primaryCount;
    /** Locked apps in the backup. */
    public final int secondaryCount;
    public final long createdAt;

    public LauncherSettings4(int style, int primaryCount, int secondaryCount, long createdAt) {
        this.style = style;
        this.primaryCount = primaryCount;
        this.secondaryCount = secondaryCount;
        this.createdAt = createdAt;
    }
}

package unnamed;

/**
 * A posted notification as the app-lock proxy sees it.
 */
public final class LockNotificationInfo {
    public final String key;
    public final String packageName;
    public final long userSerial;
    public final int flags;
    public final boolean isMedia;
    public final boolean isGroupSummary;
    /**
     * The content intent, or null when the notification has none.
     */
    public final PendingIntentHolder intentHolder;

    public LockNotificationInfo(String key, String packageName, long userSerial, int flags, boolean isMedia, boolean isGroupSummary, PendingIntentHolder intentHolder) {
        this.key = key;
        this.packageName = packageName;
        this.userSerial = userSerial;
        this.flags = flags;
        this.isMedia = isMedia;
        this.isGroupSummary = isGroupSummary;
        this.intentHolder = intentHolder;
    }
}

package unnamed;

/**
 * An original notification that may be replaced by a grouped placeholder: its key (tag), group,
 * owner, flags and the payload that the placeholder shows.
 */
public final class PlaceholderPost {
    public final String tag;
    public final String groupKey;
    public final String packageName;
    public final long serial;
    public final int flags;
    public final boolean summary;
    public final NotificationPayload payload;
    public boolean dismissed;

    public PlaceholderPost(String tag, String groupKey, String packageName, long serial, int flags,
                           boolean summary, NotificationPayload payload) {
        this.tag = tag;
        this.groupKey = groupKey;
        this.packageName = packageName;
        this.serial = serial;
        this.flags = flags;
        this.summary = summary;
        this.payload = payload;
    }
}

package unnamed;

import android.app.Notification;

/**
 * An original notification that may be replaced by a grouped placeholder: its key (tag), group,
 * owner, flags and the original notification (payload) that the placeholder stands for.
 */
public final class PlaceholderPost {
    public final String tag;
    public final String groupKey;
    public final String packageName;
    public final long serial;
    public final int flags;
    public final boolean summary;
    public final Notification payload;
    public boolean dismissed;

    public PlaceholderPost(String tag, String groupKey, String packageName, long serial, int flags,
                           boolean summary, Notification payload) {
        this.tag = tag;
        this.groupKey = groupKey;
        this.packageName = packageName;
        this.serial = serial;
        this.flags = flags;
        this.summary = summary;
        this.payload = payload;
    }
}

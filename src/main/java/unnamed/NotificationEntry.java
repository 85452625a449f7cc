package unnamed;

import android.app.Notification;
import android.app.PendingIntent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One active status bar notification as NotificationCollector reads it: the action center's
 * NotificationData (key, package, title, body, post time) plus the user, the group key, the
 * clear flags, the content intent and the actions.
 */
public final class NotificationEntry extends NotificationData {
    public final long userId;
    public final String groupKey;
    public final String text;
    public final long postTime;
    public final boolean clearable;
    public final int flags;
    public final PendingIntent contentIntent;
    public final List actions;

    public NotificationEntry(String key, String packageName, long userId, String groupKey, String title, String text,
            long postTime, boolean clearable, int flags, PendingIntent contentIntent, Notification.Action[] actions) {
        super(key, packageName, title, text, postTime);
        this.userId = userId;
        this.groupKey = groupKey;
        this.text = this.body;
        this.postTime = postTime;
        this.clearable = clearable;
        this.flags = flags;
        this.contentIntent = contentIntent;
        this.actions = actions == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(Arrays.asList(actions));
    }
}

package unnamed;

import android.app.Notification;
import android.app.PendingIntent;

/**
 * What the icon cache keeps of a posted notification: its content intent, a copy of its actions,
 * its flags, and the generation it was stored with.
 */
public final class PendingIntentEntry {
    public final PendingIntent pendingIntent;
    public final Notification.Action[] actions;
    public final int flags;
    public final long generation;

    public PendingIntentEntry(PendingIntent pendingIntent, Notification.Action[] actions, int flags, long generation) {
        this.pendingIntent = pendingIntent;
        this.actions = actions;
        this.flags = flags;
        this.generation = generation;
    }
}
